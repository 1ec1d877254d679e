package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.standings.StandingsAdapter;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.AppIcons;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tournament.model.Draw;

import java.util.ArrayList;

/***************************************************************
 * Activity to show the overview of a draw
 **************************************************************/
public class TournamentDrawOverviewActivity extends TournamentParentActivity
{
	ActiveIconButton favouriteButton;
	private TextView headerText;
	private ScrollView scrollView;
    private ListView standingsList;

    /**
     * Static reference set in onCreate. StandingsLoadTask uses it as the adapter context.
     */
    public static TournamentDrawOverviewActivity instance;
    private ActiveIconButton updatesButton;
    private String TAG = "TournamentDrawOverviewActivity";

    
	/*********************************************
	 * Create the 'Draw' button
	 ********************************************/
	private VisualFontIconButton createDrawButton()
	{
		// Create button for the draw
		VisualFontIconButton btnClubs = new VisualFontIconButton (this, AppIcons.glyphLowerV, this.getString(StringIds.draw));
		btnClubs.setOnClickListener(new OverviewDrawClickListener(this));
		
		// Return created button (gets added to layout)
		return btnClubs;
	}
	

	/*********************************************
	 * Create the Favourite (star) button
	 ********************************************/
    private ActiveIconButton createFavouriteButton()
    {
    	// The tournament is attached before isFavourite is read.
    	if (draw.getTournament() == null) draw.setTournament(tournament);
    	
    	favouriteButton = new ActiveIconButton (this, AppIcons.glyphE, this.getString(StringIds.favourite), draw.isFavourite());
        favouriteButton.setOnClickListener(new FavouriteClickListener(this));
        
        // Return created button (gets added to layout)
        return favouriteButton;
    }
    
    
	/*********************************************
	 * Create the 'Matches' button
	 ********************************************/
    private VisualFontIconButton createMatchesButton()
    {
    	// Create button for matches
    	VisualFontIconButton btnEvents = new VisualFontIconButton(this, AppIcons.glyphLowerR, this.getString(StringIds.matches));
    	btnEvents.setOnClickListener(new DrawOverviewMatchesClickListener (this));

    	// Return created button (gets added to layout)
    	return btnEvents;
    }
    
    
	/*********************************************
	 * Create the 'Players' button
	 ********************************************/
	private VisualFontIconButton createPlayersButton()
	{
    	// Create button for Players
    	VisualFontIconButton btnPlayers = new VisualFontIconButton (this, AppIcons.glyphLowerK, this.getString(StringIds.players));
    	btnPlayers.setOnClickListener(new DrawOverviewPlayerStatsClickListener (this));
    	
    	// Return created button (gets added to layout)
    	return btnPlayers;
	}
	

	/*********************************************
	 * Create the 'Standings' button
	 ********************************************/
    private VisualFontIconButton createStandingsButton()
    {
    	// Create button for standings
    	VisualFontIconButton btnFavourites = new VisualFontIconButton(this, AppIcons.glyphLowerE, this.getString(StringIds.standings));
    	btnFavourites.setOnClickListener(new OverviewStandingsClickListener (this));

    	// Return created button (gets added to layout)
    	return btnFavourites;
    }
    
    
	/*********************************************
	 * Create the 'Statistics' button
	 ********************************************/
    private VisualFontIconButton createStatisticsButton()
    {
    	// Create button for statistics
    	VisualFontIconButton btnTable = new VisualFontIconButton(this, AppIcons.glyphLowerK, this.getString(StringIds.statistics));
    	btnTable.setOnClickListener(new DrawOverviewStatisticsClickListener(this));
        
    	// Return created button (gets added to layout)
    	return btnTable;
    }

    
	/*********************************************
	 * Create the 'Updates' button
	 ********************************************/
    private ActiveIconButton createUpdatesButton()
    {
    	// The initial state comes from the draw's subscription flag; updateUpdatesButton
    	// refreshes it on resume.
    	updatesButton = new ActiveIconButton(this, AppIcons.glyphG, this.getString(StringIds.updates), draw.isSubscribed());
    	updatesButton.setOnClickListener(new ReceiveUpdatesClickListener(this));
        
    	// Return created button (gets added to layout)
    	return updatesButton;
    }
    
    
    /*****************************************************
     * Load the standings and build the overview buttons
     ****************************************************/
    private void showOverview() 
    {
    	if (draw == null)
    	{
    		showNoResults();
    	}
    	else
    	{
    		// Standings load in the background while the buttons below are built straight away.
    		hideNoResults();
    		new StandingsLoadTask().execute();
    	}
	
    	// Set action bar text
    	setActionBarTitle(draw.getDisplayName());
    
    	headerText = (TextView) findViewById(ViewIds.txtHeader);
    	headerText.setText(draw.getDisplayName());
    
    	LinearLayout layout = (LinearLayout) findViewById(ViewIds.layout);
    	LinearLayout layout2 = (LinearLayout) findViewById(ViewIds.layout2);
    	LinearLayout layout3 = (LinearLayout) findViewById(ViewIds.layout3);
	
    	// From all config info, decide which buttons to enable
    	ArrayList<View> buttonsList = new ArrayList<View>(); // All buttons for this draw reside in this array
	
    	// Render all buttons in order they should appear in left-right sequence
    	buttonsList.add(createMatchesButton());
    	buttonsList.add(createDrawButton());
    	if (draw != null) buttonsList.add(createStandingsButton());
    	buttonsList.add(createStatisticsButton());
    	buttonsList.add(createPlayersButton());
    	// The favourite button exists only when favourites are enabled and a user is logged in.
    	// Otherwise favouriteButton stays null.
    	if (ApplicationController.getAppConfig().isFavouritesEnabled() && applicationController.hasLoginUser()) buttonsList.add(createFavouriteButton());
    	if (ApplicationController.getAppConfig().isUpdatesEnabled()) buttonsList.add(createUpdatesButton());
	
    	// Three buttons per row
    	int buttonCount = buttonsList.size();
    	// Indices 0-2 go to layout, 3-5 to layout2 and 6-8 to layout3. Index 9 and up cycle by i %
    	// 3; for example, 9 goes to layout and 10 to layout2. At most seven buttons are added
    	// here.
    	for (int i = 0; i < buttonCount; i++)
    	{
    		if (i >= 3 && i < 6)
    		{
    			layout2.addView(buttonsList.get(i));
    		}
    		else if (i >= 6 && i < 9)
    		{
    			layout3.addView(buttonsList.get(i));
    		}
    		else if (i >= 9)
    		{
    			Log.w(TAG, "Too much buttons in array");
    			switch ((i % 3))
    			{
    				case 0:
    					layout.addView(buttonsList.get(i));
    					break;
    				case 1:
    					layout2.addView(buttonsList.get(i));
    					break;
    				case 2:
    					layout3.addView(buttonsList.get(i));
    					break;
    			}
    		}
    		else
    		{
    			layout.addView(buttonsList.get(i));
    		}
    	}
    }


    /*****************************************************
     *  Update favourites button (set active or not)
     ****************************************************/
    private void updateFavouriteButton()
    {
        // Null when the favourite button was never created, either because the config turned it
        // off or because the overview was not built.
        if (favouriteButton != null)
       	{
       		favouriteButton.setIsActive(draw.isFavourite());
        }
    }
    
	
	/*********************************************
	 * Update updates button (set active or not)
	 ********************************************/
	final void updateUpdatesButton()
	{
		// Null when updates are disabled or the overview was not built.
		if (updatesButton != null)
		{
			updatesButton.setIsActive(draw.isSubscribed());
		}
	}
	
	
	/********************************************
	 * Hide scrollbars and show all items
	 *******************************************/
	public void setListHeightToContent (ListView listView)
	{
		// Get the adapter to query
		StandingsAdapter listAdapter = (StandingsAdapter) listView.getAdapter();
		if (listAdapter == null)
		{
			// pre-condition
			return;
		}

		int totalHeight = 0;

		// Determine the size of all items in the list
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			View listItem = listAdapter.getView(i, null, listView);
			// A measure spec of 0 means UNSPECIFIED, so each row reports its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		// Size the list to show ALL items
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// n rows have n-1 dividers between them. For example, 4 rows of 50 px with 2 px dividers
		// give 200 + 3 * 2 = 206. Callers here pass only lists with at least one row.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	
	
	/********************************************
	 * create/update the view
	 *******************************************/
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		// Let base class create activity first
		super.onCreate(savedInstanceState);
		// Must be set before StandingsLoadTask finishes, since its adapter uses this reference.
		instance = this;
		
		// This activity must contain the draw to show
		loadExtras();
		
		setActionBarTitle(getString(StringIds.draw));
		
		if (draw == null)
		{
			showNoResults();
			return;
		}
		
		// The activity's tournament is only attached when the draw has none and one is available.
		if (draw.getTournament() == null && tournament != null) draw.setTournament(tournament);
		
		scrollView = (ScrollView) findViewById(ViewIds.scrollOverview);
		// Starts the overview scrolled to the top.
		scrollView.fullScroll(ScrollView.FOCUS_UP);
		
		// Assign actions to all standings
		standingsList = (ListView) findViewById(ViewIds.standingsListView);
		standingsList.setOnItemClickListener(new DrawOverviewItemClickListener (this));
		
		// Without a name the draw still has to be loaded
		if (TextUtils.isEmpty(draw.getDisplayName()) && draw.getDrawId() > 0)
		{
			new DrawRefreshTask().execute(draw);
		}
		else
		{
			setActionBarTitle(draw.getDisplayName());
			showOverview();
		}
		
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
		layoutParams.bottomMargin = sliderOffset;
		scrollView.setLayoutParams(layoutParams);
	}
	
	
	/********************************************
	 * activity needs to be refreshed
	 *******************************************/
	@Override
	public void onResume()
	{
		// Let base class resume first
		super.onResume();

		// The tournament is reattached before the button states below read favourite and
		// subscription flags.
		if (draw != null && draw.getTournament() == null) draw.setTournament(tournament);
		updateFavouriteButton();
		updateUpdatesButton();
		
		// Run in a background thread
		new Thread(new DrawRefreshRunnable(this)).start();
	}

	
	/***********************************************************
	 * Create the general builder for left and right drawer
	 **********************************************************/
	@Override
	protected TableConfig createDrawerBuilder()
	{
		// Let parent class create one and set our left padding
		TableConfig drawerBuilder = super.createDrawerBuilder();
		drawerBuilder.setLeftPadding(LayoutIds.activity_tournament_drawoverview);
		
		return drawerBuilder;
	}
	
	
	/***********************************************
	 * Task to load the draw and then build the overview
	 ***********************************************/
	private class DrawRefreshTask extends AsyncTask<Draw, Void, Draw>
	{
		@Override
		protected Draw doInBackground (Draw... draws)
		{
			Draw loadDraw = draws[0];
			// An empty tournament code is passed when the draw has no tournament.
			return Draw.downloadDraw(loadDraw.getTournament() == null ? "" : draw.getTournament().getTournamentCode(), loadDraw.getDrawId());
		}
		
		@Override
		protected void onPostExecute (Draw loadDraw)
		{
			hideSpinner();
			if (loadDraw != null)
			{
				// The downloaded draw replaces the current one, so the activity's tournament (or the
				// current draw's one) is set on it again before the overview is built.
				loadDraw.setTournament(tournament != null ? tournament : draw.getTournament());
				draw = loadDraw;
				showOverview();
			}
			else
			{
				showNoResults();
			}
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			showSpinner();
		}
	}
	
	
	/*******************************************
	 * Task to load standings for this draw
	 ******************************************/
	private class StandingsLoadTask extends AsyncTask<Void, Void, ArrayList<ClubTeam>>
	{
		@Override
		protected ArrayList<ClubTeam> doInBackground (Void... params)
		{
			return Draw.loadStandings(draw.getTournament().getTournamentCode(), draw.getDrawId());
		}
		
		
		@Override
		protected void onPostExecute (ArrayList<ClubTeam> clubList)
		{
			StandingsAdapter adapter = new StandingsAdapter(instance, ViewIds.text, clubList, clubTeam);			
			standingsList.setAdapter(adapter);
			
			// Only visualise when standings present
			if (clubList.size() > 0)
			{
				standingsList.setVisibility(View.VISIBLE);
				setListHeightToContent(standingsList);
				// Scrolls back to the top after the list has grown to its full height.
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
			else
			{
				standingsList.setVisibility(View.GONE);
			}
		}
		
		
		/**
		 * No spinner is shown for standings; the list simply appears once loaded.
		 */
		@Override
		protected void onPreExecute()
		{
		}
	}
}
