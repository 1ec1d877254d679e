package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

/***************************************************************
 * Activity to show matches for this draw
 **************************************************************/
public class TournamentDrawMatchesActivity extends TournamentParentActivity
{
	private TournamentDrawMatchesActivity activity;
	private ListView matchesList;


	/******************************************************************
	 * Create the activity
	 *****************************************************************/
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		// Let base class create activity first
		super.onCreate(savedInstanceState);
		activity = this;
		
		// This activity must contain the tournament to show
		loadExtras();
		// The draw is dereferenced here, so it must be non-null on entry even though the task
		// checks for null again.
		draw.setTournament(tournament);
		
		// Page title
		setActionBarTitle(getString(StringIds.matches));
		
		// Assign callback for item select
		matchesList = (ListView) findViewById(ViewIds.matchesListView);
		// Item clicks are wired before the adapter exists; the list is filled later by
		// MatchesLoadTask.
		matchesList.setOnItemClickListener(new DrawMatchesItemClickListener(this));
		
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) matchesList.getLayoutParams();
		layoutParams.bottomMargin = sliderOffset;
		matchesList.setLayoutParams(layoutParams);
		
		// Create task to load data
		new MatchesLoadTask().execute();
	}
	
	
	/******************************************************************
	 * Activity needs to refresh
	 *****************************************************************/
	@Override
	public void onResume()
	{
		// Let base class resume first
		super.onResume();
	}
	
	
	/***************************************************
	 * Create the builder for left drawer
	 **************************************************/
	@Override
	protected TableConfig createDrawerBuilder()
	{
		// Let parent class create one and set our left padding
		TableConfig drawerBuilder = super.createDrawerBuilder();
		drawerBuilder.setLeftPadding(LayoutIds.activity_tournament_drawmatches);
		
		return drawerBuilder;
	}
	
	
	/**********************************
	 * Task to load the matches of the draw
	 *********************************/
	private class MatchesLoadTask extends AsyncTask<Void, Void, ArrayList<Object>>
	{
		/******************************
		 * Load the data
		 *****************************/
		@Override
		protected ArrayList<Object> doInBackground (Void... params)
		{
			// Create new (empty) list
			ArrayList<Object> tournamentList = new ArrayList<Object>();
			
			// Add the matches of the draw (if available)
			if (draw != null)
			{
				// Each run fills a fresh list, so repeated loads never accumulate old matches.
				tournamentList.addAll(draw.getMatches());
			}
			else
			{
				// A missing draw still returns the empty list, which leads onPostExecute to show
				// no results.
				Log.e("TournamentDrawMatchesActivity", "draw is null");
			}
			
			return tournamentList;
		}
		
		/********************************
		 * Prepare for thread run
		 *******************************/
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
			// Show progress indicator
			showSpinner();
		}
		
		/********************************
		 * Run Completed
		 *******************************/
		@Override
		protected void onPostExecute (ArrayList<Object> playerList)
		{
			// After data load, create adapter and attach to listview
			VisualArrayAdapter adapter = new VisualArrayAdapter(activity, 0, playerList);
			// The selected team is only set when a club team came with the extras.
			if (clubTeam != null) adapter.setSelectedTeam(clubTeam);
			matchesList.setAdapter(adapter);
			
			// Enable/disable list
			if (playerList.size() > 0)
			{
				// The list and the no-results view are toggled together, so exactly one of them is
				// visible.
				matchesList.setVisibility(View.VISIBLE);
				hideNoResults();
			}
			else
			{
				matchesList.setVisibility(View.GONE);
				showNoResults();
			}
			
			// Remove progress indicator
			hideSpinner();
		}
	}
}
