/*
 * Lists the inherited tournament's events straight from tournament.getEvents(), with no loading
 * step, and sends taps to EntryEventsItemClickListener. instance11 holds the most recently created
 * instance.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.sportapp.VisualArrayAdapter;

//Implements tournament entry events activity			
public class TournamentEntryEventsActivity extends TournamentParentActivity
{		
	private VisualArrayAdapter entriesAdapter;
	private ListView entriesList;
			
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
        super.onCreate(savedInstanceState);            
        
        instance11 = this;
        
        setupDrawer();
        
    	setActionBarTitle(getString(StringIds.events)); 
        
    	// The adapter shows the tournament's events list as already filled; tournament must be
    	// non-null once super.onCreate returns.
    	entriesAdapter = new VisualArrayAdapter(this, 0, tournament.getEvents());
        
    	entriesList = (ListView)findViewById(ViewIds.ListView);
    	entriesList.setAdapter(entriesAdapter);
        entriesList.setOnItemClickListener(new EntryEventsItemClickListener(this));
                
        // The bottom margin is set to sliderOffset, which needs margin layout params from the
        // list's parent.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)entriesList.getLayoutParams();
		marginParams.bottomMargin = sliderOffset;
		entriesList.setLayoutParams(marginParams);
	}	
	
	@Override
	public void onResume() 
	{
		super.onResume();
	}
	
	/** Creates a new drawer builder */
	@Override
    protected TableConfig createDrawerBuilder()
    {
		TableConfig builder = super.createDrawerBuilder();		
		
		builder.setLeftPadding(LayoutIds.activity_tournament_listviewactivity);

    	return builder;
    }	
	
    //Static reference to the current instance of this activity.
	public static TournamentEntryEventsActivity instance11 = null; 
}
