/*
 * Lists the inherited tournament's events from tournament.getEvents() without fetching anything,
 * and sends taps to EventsItemClickListener. instance12 holds the most recently created instance.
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

//Implements tournament events activity			
public class TournamentEventsActivity extends TournamentParentActivity
{			
	private VisualArrayAdapter eventsAdapter;
	private ListView eventsList;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
        super.onCreate(savedInstanceState);      
        
        instance12 = this;
        
        setupDrawer();
        
    	setActionBarTitle(getString(StringIds.events)); 
        
    	// The adapter wraps the tournament's events list as already loaded, so tournament must be
    	// non-null right after super.onCreate.
    	eventsAdapter = new VisualArrayAdapter(this, 0, tournament.getEvents());
        
    	eventsList = (ListView)findViewById(ViewIds.ListView);
    	eventsList.setAdapter(eventsAdapter);
        eventsList.setOnItemClickListener(new EventsItemClickListener(this));
                
        // The list's bottom margin becomes sliderOffset; the cast needs margin layout params from
        // the parent.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)eventsList.getLayoutParams();
		marginParams.bottomMargin = sliderOffset;
		eventsList.setLayoutParams(marginParams);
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
	public static TournamentEventsActivity instance12 = null; 
}
