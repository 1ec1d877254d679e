package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.SyncRequest;
import com.telbeza.player.Player;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/***************************************************************
 * Activity to show player statistics of a draw
 **************************************************************/
public class TournamentDrawPlayerStatsActivity extends TournamentParentActivity
{
	private TournamentDrawPlayerStatsActivity activity;
	private ListView statsList;

	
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
		
		// Page title
		setActionBarTitle(activity.getString(StringIds.statistics));
		
		// Assign callback for item select
		statsList = (ListView) findViewById(ViewIds.statisticsListView);
		statsList.setOnItemClickListener(new DrawPlayerStatsItemClickListener(this));
		
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) statsList.getLayoutParams();
		layoutParams.bottomMargin = sliderOffset;
		statsList.setLayoutParams(layoutParams);

		// Create task to load data
		new PlayerStatsLoadTask().execute();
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

	
	/******************************************************************
	 * Create the builder for left drawer
	 *****************************************************************/
	@Override
	protected TableConfig createDrawerBuilder()
	{
		// Let parent class create one and set our left padding
		TableConfig drawerBuilder = super.createDrawerBuilder();
		drawerBuilder.setLeftPadding(LayoutIds.activity_tournament_draw_playerstats);
		
		return drawerBuilder;
	}
	
	
	/******************************************
	 * Task to load the player statistics
	 *****************************************/
	private class PlayerStatsLoadTask extends AsyncTask<Void, Void, ArrayList<Object>>
	{
		@Override
		protected ArrayList<Object> doInBackground (Void... arg0)
		{
			// Load all data and return async again
			ArrayList<Object> statsList = new ArrayList<Object>();
			
			// Ask the API for the player statistics of this draw
			SyncRequest apiRequest = new SyncRequest("TOURNAMENTDRAWPLAYERSTATS");
			apiRequest.appendLicense();
			// Lets SyncRequest reuse a cached response within its 300 timeout.
			apiRequest.setCacheTimeout(300);
			apiRequest.addStringItem("TournamentCode", tournament.getTournamentCode());
			// The draw id is sent as an integer item alongside the tournament code string.
			apiRequest.addIntegerItem("DrawID", Integer.valueOf(draw.getDrawId()));
			
			// Send the request to server
			int resultCode = apiRequest.syncNow();
			// Only result code 0 reads the response. Any other code returns the empty list, and
			// the no-results view is shown.
			if (resultCode == 0)
			{
				Node rootNode = apiRequest.getGroup();
				// A response without a group also yields an empty list.
				if (rootNode != null)
				{
					NodeList nodeList = rootNode.getChildNodes();
					
					// Add a player for every child node
					for (int i = 0; i < nodeList.getLength(); i++)
					{
						Node licNode = nodeList.item(i);
						// Every child node of the group is turned into a Player, in response
						// order.
						statsList.add(Player.fromNode(licNode));
					}
				}
			}

			return statsList;
		}
		
		@Override
		protected void onPreExecute()
		{
   			// Show progress indicator
			showSpinner();
		}
		
		@Override
		protected void onPostExecute (ArrayList<Object> playerList)
		{
			// After data load, create adapter and attach to listview
			VisualArrayAdapter adapter = new VisualArrayAdapter(activity, 0, playerList);
			adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_3);
			// The selected team is only set when a club team came with the extras.
			if (clubTeam != null) adapter.setSelectedTeam(clubTeam);
			statsList.setAdapter(adapter);
			
			// Enable/disable list
			if (playerList.size() > 0)
			{
				// The list and the no-results view are toggled together, so exactly one of them is
				// visible.
				statsList.setVisibility(View.VISIBLE);
				hideNoResults();
			}
			else
			{
				statsList.setVisibility(View.GONE);
				showNoResults();
			}
			
			// Remove progress indicator
			hideSpinner();
		}
	}
}
