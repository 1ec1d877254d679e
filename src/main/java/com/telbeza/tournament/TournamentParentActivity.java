/*
 * Builds the tournament home screen. It has a header with name, club, city, country flag, dates,
 * logo, info message and online entry, and a grid of up to three rows of navigation buttons chosen
 * by tournament kind and app configuration. onCreate looks up the views and slider, then binds
 * header and buttons at once when the tournament is marked complete. Otherwise it binds only the
 * header and runs LoadTournamentTask to fetch the overview by tournament code. When that task
 * returns a tournament, the result replaces the field, is saved to history and goes through
 * showTournament, which applies the type filter, rebinds everything and sets a title. Each button
 * comes from a create method that attaches a listener holding this activity, and the favourite
 * button is also kept in a field so later refreshes can reach it.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.common.AppIcons;
import com.telbeza.common.CommonUtils;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.TournamentHistoryStore;
import com.telbeza.sportapp.VisualFontIconButton;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TournamentParentActivity extends ParentActivity
{
	/**
	 * Set to this in onCreate and used as the Context for resource lookups, strings and the
	 * history store; EventsClickListener reads it too.
	 */
	Activity activity;
	
	protected RelativeLayout sliderLayout;
	protected SlidingLayer slidingLayer;
	protected View sliderBackground;
	/**
	 * Slider offset in pixels, computed in onCreate from 80dp and returned by getSliderOffset.
	 */
	protected int sliderOffset;
	
	private TextView titleView;
	private TextView clubView;
	private TextView cityView;
	private TextView dateView;
	
	private ImageView logoView;
	
	private TextView messageIconView;
	private RelativeLayout messageBox;
	private TextView infoView;
	private Button onlineEntryButton;
	private TextView onlineEntryStatusView;
	
	LinearLayout firstRootLayout;
	LinearLayout secondRootLayout;
	LinearLayout thirdRootLayout;
	ProgressBar rootSpinner;
	
	/**
	 * Only set once createFavouriteButton has run, so it stays null while the current button set
	 * has no favourite entry.
	 */
	ActiveIconButton favouriteButton;
	
	public static TournamentParentActivity instance;
	
	/**
	 * Each create method builds a new button from an icon glyph and a localized label and attaches
	 * a listener holding this activity; adding it to a row is left to bindButtons.
	 */
	private VisualFontIconButton createClubsButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerF, getString(StringIds.clubs));
		button.setOnClickListener(new OpenClubsListener(this));
		return button;
	}
	
	private VisualFontIconButton createContactButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerI, getString(StringIds.contact));
		button.setOnClickListener(new TournamentContactClickListener(this));
		return button;
	}
	
	private VisualFontIconButton createDrawsButton()
	{
		// Team tournaments (getLeague true) get the league title on the same button.
		String drawsTitle = getString(tournament.getLeague() ? StringIds.drawsLeagueTitle : StringIds.draws);
		
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerV, drawsTitle);
		button.setOnClickListener(new OpenEventsOrDrawsListener(this));
		
		return button;
	}
	
	private VisualFontIconButton createEventsButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerG, getString(StringIds.events));
		button.setOnClickListener(new EventsClickListener(this));
		return button;
	}
	
	/**
	 * Unlike the other create methods, this one keeps the button in favouriteButton so
	 * refreshFavouriteState can update it later; its start state comes from isUserFavourite.
	 */
	private ActiveIconButton createFavouriteButton()
	{
		favouriteButton = new ActiveIconButton(this, AppIcons.glyphE, getString(StringIds.favourite), tournament.isUserFavourite());
		favouriteButton.setOnClickListener(new TournamentFavouriteClickListener(this));
		return favouriteButton;
	}
	
	private VisualFontIconButton createLiveScoreButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphF, getString(StringIds.livescore));
		button.setOnClickListener(new TournamentLivescoreClickListener(this));
		return button;
	}
	
	private VisualFontIconButton createLocationsButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerS, getString(StringIds.locations));
		button.setOnClickListener(new OpenLocationsListener(this));
		return button;
	}
	
	private VisualFontIconButton createMatchesButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerR, getString(StringIds.matches));
		button.setOnClickListener(new TournamentMatchesClickListener(this));
		return button;
	}
	
	private VisualFontIconButton createPlayersButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerZ, getString(StringIds.players));
		button.setOnClickListener(new TournamentPlayersClickListener(this));
		return button;
	}
	
	private VisualFontIconButton createRegulationsButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerD, getString(StringIds.regulations));
		button.setOnClickListener(new RegulationsDialogClickListener(this));
		return button;
	}
	
	private VisualFontIconButton createSearchButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerJ, getString(StringIds.search));
		button.setOnClickListener(new TournamentSearchClickListener(this));
		return button;
	}
	
	private VisualFontIconButton createSeedingsButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphD, getString(StringIds.seedings));
		button.setOnClickListener(new TournamentSeedingsClickListener(this));
		return button;
	}
	
	private VisualFontIconButton createTeamsButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerB, getString(StringIds.teams));
		button.setOnClickListener(new OpenTeamsListener(this));
		return button;
	}
	
	private VisualFontIconButton createWinnersButton()
	{
		VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerH, getString(StringIds.winners));
		button.setOnClickListener(new TournamentWinnersClickListener(this));
		return button;
	}
	
	/**
	 * Does nothing before a favourite button exists; onResume and showTournament call it so the
	 * button follows isUserFavourite.
	 */
	private void refreshFavouriteState()
	{
		if (favouriteButton != null)
		{
			favouriteButton.setIsActive(tournament.isUserFavourite());
		}
	}
	
	public int getSliderOffset()
	{
		return sliderOffset;
	}
	
	/**
	 * Shows the whole tournament.
	 */
	protected void showTournament()
	{
		// A negative filter value skips the check; with a value of 0 or more, a tournament of any
		// other type shows an error and the activity is finished.
		if ((ApplicationController.getAppConfig().getTournamentTypeIdFilter() >= 0) &&
				(ApplicationController.getAppConfig().getTournamentTypeIdFilter() != tournament.getTournamentTypeId()))
		{
			showError(getString(StringIds.invalidTournamentType));
			finish();
		}
		
		bindHeader(tournament);
		bindButtons(tournament);
		refreshFavouriteState();
		
		// The title is only filled when still empty: the club name wins, otherwise the tournament
		// name is used.
		if (TextUtils.isEmpty(activity.getTitle().toString()))
		{
			if (!TextUtils.isEmpty(tournament.getClubName()))
			{
				activity.setTitle(tournament.getClubName());
			}
			else
			{
				activity.setTitle(tournament.getName());
			}
		}
	}
	
	/**
	 * Shows all tournaments data in the header of the tournament.
	 *
	 * @param tournament The tournament instance.
	 */
	@SuppressWarnings("deprecation")
	protected void bindHeader(Tournament tournament)
	{
		titleView.setText(tournament.getName());
		
		// The club view is made INVISIBLE rather than GONE, so the header keeps its layout space
		// when there is no club.
		if (!TextUtils.isEmpty(tournament.getClubName()))
		{
			clubView.setText(tournament.getClubName());
			clubView.setVisibility(View.VISIBLE);
		}
		else
		{
			clubView.setVisibility(View.INVISIBLE);
		}
		
		if (!TextUtils.isEmpty(tournament.getCity()))
		{
			// With both club and city set, a comma is appended to the club text, giving "Club, "
			// next to the city view.
			if (!TextUtils.isEmpty(tournament.getClubName()))
			{
				clubView.setText(clubView.getText() + ", ");
			}
			
			cityView.setText(tournament.getCity());
			cityView.setVisibility(View.VISIBLE);
		}
		else
		{
			cityView.setText("");
			cityView.setVisibility(View.INVISIBLE);
		}
		
		Drawable flag = null;
		// Flag and country name are skipped when the app config fixes the country. The country
		// value is lowercased with Locale.US and used as a resource name, e.g. "DE" looks up
		// drawable and string resources named "de". getIdentifier returns 0 when no such resource
		// exists.
		if (!TextUtils.isEmpty(tournament.getCountry()) && !ApplicationController.getAppConfig().isCountryFixed())
		{
			int flagResourceID = activity.getResources().getIdentifier(tournament.getCountry().toLowerCase(Locale.US), "drawable", activity.getPackageName());
			
			if (flagResourceID > 0)
			{
				try
				{
					flag = activity.getResources().getDrawable(flagResourceID);
					// setCompoundDrawables draws a drawable only with bounds set, here 32 by 32
					// pixels.
					flag.setBounds(0, 0, 32, 32);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// Any failure while loading drops the flag, so the club view shows no icon.
					flag = null;
				}
			}
			
			// Country name
			flagResourceID = activity.getResources().getIdentifier(tournament.getCountry().toLowerCase(Locale.US), "string", activity.getPackageName());
			
			if (flagResourceID > 0)
			{
				// The country name is appended in parentheses to whatever the city view holds,
				// e.g. "City (Country)".
				cityView.setText(cityView.getText() + " (" + activity.getString(flagResourceID) + ")");
			}
		}
		
		// Called even when flag is null, which clears an icon left from an earlier bind.
		clubView.setCompoundDrawables(flag, null, null, null);
		
		// Tournament date
		if (tournament.getStartDate() != null && tournament.getEndDate() != null)
		{
			// Start and end are compared by their formatted text. When both format the same, one
			// date is shown; otherwise the text reads start, the localized "to" word, then end.
			if (CommonUtils.formatLongDate(tournament.getStartDate()).equalsIgnoreCase(CommonUtils.formatLongDate(tournament.getEndDate())))
			{
				dateView.setText(CommonUtils.formatLongDate(tournament.getStartDate()));
			}
			else
			{
				dateView.setText(CommonUtils.formatLongDate(tournament.getStartDate()) + " " + activity.getString(StringIds.to) + " " + CommonUtils.formatLongDate(tournament.getEndDate()));
			}
			dateView.setVisibility(View.VISIBLE);
		}
		else
		{
			dateView.setVisibility(View.INVISIBLE);
		}
		
		// Logo
		tournament.loadLogo(logoView);
		
		// Tournament message
		if (TextUtils.isEmpty(tournament.getTournamentInfo()))
		{
			// GONE removes the message box from layout when there is no info text. Otherwise the
			// info is rendered from HTML and a tap is handled by InfoDialogClickListener.
			messageBox.setVisibility(View.GONE);
		}
		else
		{
			messageBox.setVisibility(View.VISIBLE);
			infoView.setText(Html.fromHtml(this.tournament.getTournamentInfo()));
			infoView.setOnClickListener(new InfoDialogClickListener(this));
		}
		
		// Online entry
		if (ApplicationController.getAppConfig().isOnlineEntryEnabled() && this.tournament.hasOnlineEntry() &&
				!TextUtils.isEmpty(this.tournament.getOnlineEntryUrl()))
		{
			// The entry button needs all three conditions: online entry enabled in the app config,
			// hasOnlineEntry on the tournament, and a non-empty entry URL.
			onlineEntryButton.setVisibility(View.VISIBLE);
			onlineEntryButton.setOnClickListener(new TournamentLoadClickListener(this));
			
			// Without a deadline the status view's visibility is left unchanged; with one, the
			// localized text gets the deadline's formatted date and time.
			if (this.tournament.getEntryDeadline() != null)
			{
				onlineEntryStatusView.setVisibility(View.VISIBLE);
				onlineEntryStatusView.setText(activity.getString(StringIds.onlineentrycloses,
						CommonUtils.formatLongDate(this.tournament.getEntryDeadline()),
						CommonUtils.formatTime(this.tournament.getEntryDeadline())));
			}
		}
		else
		{
			onlineEntryButton.setVisibility(View.GONE);
			onlineEntryStatusView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Initialize all buttons in the view.<br>
	 * Shows single or team tournament buttons depending on the tournament.
	 *
	 * @param tournament The tournament from which the buttons are generated.
	 */
	protected void bindButtons(Tournament tournament)
	{
		// Hiding the spinner and clearing all three rows first lets repeated calls, such as the
		// one from showTournament after loading, start from empty rows.
		rootSpinner.setVisibility(View.GONE);
		
		// Clear first
		firstRootLayout.removeAllViews();
		secondRootLayout.removeAllViews();
		thirdRootLayout.removeAllViews();
		
		// A null tournament, or one without a code, gets only a message in the middle row and no
		// buttons.
		if (tournament == null || TextUtils.isEmpty(tournament.getTournamentCode()))
		{
			TextView invalidCodeView = new TextView(this);
			invalidCodeView.setText(getString(StringIds.invalidTournamentCode));
			
			secondRootLayout.addView(invalidCodeView);
			return;
		}
		
		// Buttons land in the grid in the order they are added here, filled row by row.
		List<View> rootButtonViews = new ArrayList<View>();
		int buttonsPerRow = 3;
		
		if (!this.tournament.getLeague()) // Singletournament
		{
			rootButtonViews.add(createMatchesButton());
			rootButtonViews.add(createSeedingsButton());
			rootButtonViews.add(createEventsButton());
			rootButtonViews.add(createDrawsButton());
			rootButtonViews.add(createPlayersButton());
			rootButtonViews.add(createContactButton());
			// Winners is added only when isUpcoming returns true.
			if (this.tournament.isUpcoming())
			{
				rootButtonViews.add(createWinnersButton());
			}
			
			// For single tournaments the favourite button needs favourites enabled and a logged-in
			// user; the team branches below use different conditions.
			if (ApplicationController.getAppConfig().isFavouritesEnabled() && applicationController.hasLoginUser())
			{
				rootButtonViews.add(createFavouriteButton());
			}
			
			// Regulations
			if (!TextUtils.isEmpty(this.tournament.getRegulations()))
			{
				rootButtonViews.add(createRegulationsButton());
			}
			
			// Live score appears when the app allows it and the tournament enables it, or in demo
			// mode regardless.
			if ((ApplicationController.getAppConfig().isLiveScoreAllowed() && this.tournament.getLivescoreEnabled()) || ApplicationController.getAppConfig().isDemoMode())
			{
				rootButtonViews.add(createLiveScoreButton());
			}
		}
		else // Teamtournament
		{
			// Type id 7 gets the shorter button set in the else branch.
			if (this.tournament.getTournamentTypeId() != 7)
			{
				rootButtonViews.add(createMatchesButton());
				// The clubs button is left out when the tournament settings set hideClubsTab.
				if (!this.tournament.getSettings().hideClubsTab) rootButtonViews.add(createClubsButton());
				rootButtonViews.add(createDrawsButton());
				
				// Contestants
				if (CommonUtils.SelectionTypeChecks.isSelectableType(this.tournament.getTournamentTypeId()))
				{
					rootButtonViews.add(createTeamsButton());
				}
				
				rootButtonViews.add(createPlayersButton());
				
				rootButtonViews.add(createContactButton());
				
				// Locations are only offered for type id 3.
				if (this.tournament.getTournamentTypeId() == 3)
				{
					rootButtonViews.add(createLocationsButton());
				}
				
				rootButtonViews.add(createSearchButton());
				
				// Live score
				if ((ApplicationController.getAppConfig().isLiveScoreAllowed() && this.tournament.getLivescoreEnabled()) || ApplicationController.getAppConfig().isDemoMode())
				{
					rootButtonViews.add(createLiveScoreButton());
				}
				
				// Here favourites need only the app setting, not a logged-in user.
				if (ApplicationController.getAppConfig().isFavouritesEnabled())
				{
					rootButtonViews.add(createFavouriteButton());
				}
				
				// Regulations
				if (!TextUtils.isEmpty(this.tournament.getRegulations()))
				{
					rootButtonViews.add(createRegulationsButton());
				}
			}
			else // Lacross
			{
				rootButtonViews.add(createClubsButton());
				rootButtonViews.add(createDrawsButton());
				
				rootButtonViews.add(createContactButton());
				
				rootButtonViews.add(createSearchButton());
				
				// Live score
				if ((ApplicationController.getAppConfig().isLiveScoreAllowed() && this.tournament.getLivescoreEnabled()) || ApplicationController.getAppConfig().isDemoMode())
				{
					rootButtonViews.add(createLiveScoreButton());
				}
				
				// Only logged in user
				if (applicationController.hasLoginUser())
				{
					rootButtonViews.add(createFavouriteButton());
				}
				
				// Regulations
				if (!TextUtils.isEmpty(this.tournament.getRegulations()))
				{
					rootButtonViews.add(createRegulationsButton());
				}
			}
			
		}
		
		// Create rows and columns
		int buttomCount = rootButtonViews.size();
		
		// More than 10 buttons switches to 4 per row, which gives room for 12; e.g. 11 buttons
		// fill the rows with 4, 4 and 3.
		if (buttomCount > 10)
		{
			buttonsPerRow = 4;
		}
		
		for (int i = 0; i < buttomCount; i++)
		{
			View root = null;
			
			if (i < buttonsPerRow)
			{
				root = firstRootLayout;
			}
			else if (i < buttonsPerRow * 2)
			{
				root = secondRootLayout;
			}
			else if (i < buttonsPerRow * 3)
			{
				root = thirdRootLayout;
			}
			else
			{
				// Past three full rows, the extra buttons are spread by i % 3. E.g. with 10
				// buttons at 3 per row, indices 0 to 8 fill the rows and index 9 lands in the
				// first row, which then holds 4.
				Log.w("TournamentParentActivit", "Too much buttons in array");
				
				int last = i % 3;
				if (last == 0)
				{
					root = firstRootLayout;
				}
				else if (last == 1)
				{
					root = secondRootLayout;
				}
				else if (last == 2)
				{
					root = thirdRootLayout;
				}
			}
			
			if (root != null)
			{
				((LinearLayout) root).addView(rootButtonViews.get(i));
			}
		}
	}
	
	protected void setSlidingEnabled(boolean enabled)
	{
		// Precondition: onCreate found a sliding layer in the layout.
		slidingLayer.setSlidingEnabled(enabled);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		activity = this;
		
		// Extras are loaded before anything below reads tournament.
		loadExtras();
		
		// 80dp offset
		sliderOffset = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, this.getResources().getDisplayMetrics()));
		
		// sliderOffset is now 80dp in pixels, e.g. 160 at density 2.0. It is handed to the layer
		// and returned by getSliderOffset.
		sliderLayout = (RelativeLayout) findViewById(ViewIds.tournamentSlider);
		// The sliding layer is looked up inside sliderLayout. When it is missing, the slider setup
		// is skipped and sliderBackground stays null.
		slidingLayer = (SlidingLayer) sliderLayout.findViewById(ViewIds.tournamentSliderSlider);
		
		if (slidingLayer != null)
		{
			slidingLayer.setStickTo(-4);
			slidingLayer.setOffsetDistance(sliderOffset);
			
			sliderBackground = sliderLayout.findViewById(ViewIds.sliderBackground);
			// The background starts fully transparent, and TournamentSlidingLayerListener then
			// receives the layer's interaction events.
			CommonUtils.setViewAlpha(sliderBackground, 0f);
			
			slidingLayer.setOnInteractListener(new TournamentSlidingLayerListener(this));
		}
		
		titleView = (TextView) findViewById(ViewIds.TournamentBarTitle);
		clubView = (TextView) findViewById(ViewIds.TournamentBarClub);
		cityView = (TextView) findViewById(ViewIds.TournamentBarCity);
		dateView = (TextView) findViewById(ViewIds.TournamentBarDate);
		logoView = (ImageView) findViewById(ViewIds.tournamentbar_logo);
		
		// Messagebox
		messageBox = (RelativeLayout) findViewById(ViewIds.TournamentMessageBox);
		infoView = (TextView) findViewById(ViewIds.TournamentBarTournamentInfo);
		messageIconView = (TextView) findViewById(ViewIds.txtMessageIcon);
		// The message icon is a glyph in the icon typeface rather than an image.
		messageIconView.setTypeface(AppIcons.createIconTypeface());
		messageIconView.setText(AppIcons.glyphLowerC);
		
		onlineEntryButton = (Button) findViewById(ViewIds.btnOnlineEntry);
		onlineEntryStatusView = (TextView) findViewById(ViewIds.txtOnlineEntryStatus);
		
		// Buttons
		firstRootLayout = (LinearLayout) findViewById(ViewIds.tournament_rootview_layout);
		secondRootLayout = (LinearLayout) findViewById(ViewIds.tournament_rootview_layout2);
		thirdRootLayout = (LinearLayout) findViewById(ViewIds.tournament_rootview_layout3);
		rootSpinner = (ProgressBar) findViewById(ViewIds.tournamentRootSpinner);
		
		// Without a tournament only an error is logged, and the views keep their layout defaults.
		if (tournament == null)
		{
			Log.e("TournamentParentActivit", "Tournament is null");
		}
		else
		{
			if (tournament.getHasEndDate()) // Ensures we have all needed data for the tournament
			{
				// Complete data is bound straight away; the type filter and title setting in
				// showTournament run only after a background load.
				bindHeader(tournament);
				bindButtons(tournament);
			}
			else
			{
				// Display overview before replaced by overview
				bindHeader(tournament);
				
				// Load tournament overview data from webservice
				new LoadTournamentTask().execute(tournament.getTournamentCode());
			}
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Runs after super.onResume, so the favourite state is refreshed each time the screen
		// returns to the foreground.
		refreshFavouriteState();
	}
	
	@Override
	protected TableConfig createDrawerBuilder()
	{
		TableConfig builder = super.createDrawerBuilder();
		// Passes this activity's layout id to the builder made by ParentActivity.
		builder.setLeftPadding(LayoutIds.activity_tournament_parent);
		
		return builder;
	}
	
	/**
	 * Store the tournament in the history
	 */
	protected void saveToHistory()
	{
		// The store is opened before saving and closed right after, so no database handle outlives
		// the call.
		TournamentHistoryStore store = new TournamentHistoryStore(activity);
		store.open();
		store.saveTournament(tournament);
		store.closeDatabase();
	}
	
	/**
	 * Task to load tournament in background. Generate UI if loading is finished.
	 */
	protected class LoadTournamentTask extends AsyncTask<String, Void, Tournament>
	{
		@Override
		protected Tournament doInBackground(String... args)
		{
			// Runs off the UI thread; args[0] is the tournament code passed to execute, and a null
			// return is reported as a load error in onPostExecute.
			return Tournament.loadOverview(args[0]);
		}
		
		@Override
		protected void onPostExecute(Tournament result)
		{
			// UI state
			rootSpinner.setVisibility(View.GONE);
			
			// A loaded tournament replaces the partial one and is marked complete before it is
			// stored and shown. On null the old tournament stays, the error is shown and no
			// buttons are bound.
			if (result != null)
			{
				tournament = result;
				tournament.setHasEndDate(true);
				
				// Save tournament to the history
				saveToHistory();
				
				showTournament();
			}
			else
			{
				showError(getString(StringIds.errorLoadingData));
			}
		}
		
		@Override
		protected void onPreExecute()
		{
			// Runs on the UI thread before the load, so the spinner shows until onPostExecute or
			// bindButtons hides it.
			super.onPreExecute();
			
			// UI state
			rootSpinner.setVisibility(View.VISIBLE);
			
		}
	}
}
