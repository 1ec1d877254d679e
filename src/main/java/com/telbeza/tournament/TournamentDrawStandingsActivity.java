/*
 * Shows the standings of one tournament draw. onCreate sets up the header and the list, then
 * starts StandingsLoadTask. The task shows the spinner, loads the standings in the background for
 * the inherited tournament code and draw id, and then puts a StandingsAdapter on the list. It
 * shows either the list or the no-results view, depending on whether any team came back. The
 * inherited draw is read right after super.onCreate, so it must be non-null by then.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.standings.StandingsAdapter;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.tournament.model.Draw;

//Implements tournament standings activity			
public class TournamentDrawStandingsActivity extends TournamentParentActivity
{	
	private ListView standingsList;	
	private TextView headerTitle;
	private TextView matchesHeader;
	
	private TournamentDrawStandingsActivity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
        super.onCreate(savedInstanceState);     
        
        activity = this;
        
        setupDrawer();
                
    	setActionBarTitle(getString(StringIds.standings)); 
        
    	headerTitle = (TextView)findViewById(ViewIds.txtHeaderTitle);
    	
    	// The draw's display name replaces the header text only when it is non-empty; otherwise
    	// the header keeps its layout text.
    	if (!TextUtils.isEmpty(draw.getDisplayName()))
    	{
    		headerTitle.setText(draw.getDisplayName());
    	}
    	
    	setActionBarTitle(activity.getString(StringIds.standings));
    	
    	standingsList = (ListView)findViewById(ViewIds.standingsListView);    	
    	standingsList.setOnItemClickListener(new DrawStandingsItemClickListener(this));
    	
    	matchesHeader = (TextView)findViewById(ViewIds.txtHeaderMatches);
    	// The column header joins the short won, drawn and lost labels with " - ", in that order.
    	matchesHeader.setText(String.format("%s - %s - %s", getString(StringIds.wonShort), getString(StringIds.drawShort), getString(StringIds.lostShort)));
    	
    	// The cast requires the list's parent to supply margin layout params; the list's bottom
    	// edge is raised by sliderOffset.
    	ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)standingsList.getLayoutParams();
		marginParams.bottomMargin = sliderOffset;
		standingsList.setLayoutParams(marginParams);
		
    	new StandingsLoadTask().execute();   
	}	
	
	@Override
	public void onResume() 
	{
		super.onResume();
	}	
	
	
	private class StandingsLoadTask extends AsyncTask<Void, Void, ArrayList<ClubTeam>> 
	{		
		@Override
		protected ArrayList<ClubTeam> doInBackground(Void... params) 
		{
			return Draw.loadStandings(tournament.getTournamentCode(), draw.getDrawId());
		}
		
		@Override
		protected void onPostExecute(ArrayList<ClubTeam> standings) 
		{
			// The adapter is set before the size check, and the result is dereferenced, so
			// loadStandings must return a list, possibly empty, rather than null.
			standingsList.setAdapter(new StandingsAdapter(activity, ViewIds.text, standings, clubTeam)); 
			
			// Any team shows the list and hides the no-results view; zero teams does the reverse.
			if (standings.size() > 0) 
			{
				standingsList.setVisibility(View.VISIBLE);
				
				hideNoResults();
			}
			else
			{
				standingsList.setVisibility(View.GONE);
				
				showNoResults();
			}
			
			hideSpinner();
		}

		@Override
		protected void onPreExecute() 
		{			
			showSpinner();
		}	
	}
	
    /** Creates a new drawer builder */
	@Override
    protected TableConfig createDrawerBuilder()
    {
		TableConfig builder = super.createDrawerBuilder();		
		
		builder.setLeftPadding(LayoutIds.activity_tournament_drawstandings);

    	return builder;
    }	
}
