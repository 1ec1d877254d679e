/*
 * Shows one club within a tournament: a header with the club name and rows of buttons for matches,
 * teams, players, statistics and contact, plus favourite when allowed. onCreate links the club to
 * the tournament. If the club is not valid or has no positive id, onCreate runs ClubLoadTask to
 * fetch it from the server and merge it in before the buttons are built; otherwise the buttons are
 * built at once. onResume refreshes the favourite button from the club's current favourite flag.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbeza.club.Club;
import com.telbeza.common.AppIcons;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.common.SyncRequest;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import org.w3c.dom.Node;

public class TournamentClubActivity extends TournamentParentActivity
{
	public static final String TAG = "TournamentClubActivity";
	/**
	 * Set to the newest instance in onCreate; header strings are read through it.
	 */
	public static TournamentClubActivity instance5 = null;
	private TextView headerView;
	/**
	 * Stays null unless createFavouriteButton ran, which needs favourites enabled and an
	 * identified club; updateFavouriteButton checks for null because of this.
	 */
	ActiveIconButton favouriteButton3;

	private VisualFontIconButton createMatchesButton()
	{
		VisualFontIconButton v = new VisualFontIconButton(this, AppIcons.glyphLowerR, getString(StringIds.matches));
		v.setOnClickListener(new TournamentClubMatchesClickListener(this));
		return v;
	}

	private VisualFontIconButton createPlayersButton() {
		VisualFontIconButton v = new VisualFontIconButton(this, AppIcons.glyphLowerZ, getString(StringIds.players));
		v.setOnClickListener(new TournamentClubPlayersClickListener(this));
		return v;
	}
	
	private VisualFontIconButton createTeamsButton() {
		VisualFontIconButton v = new VisualFontIconButton(this, AppIcons.glyphLowerB, getString(StringIds.teams));
		v.setOnClickListener(new TournamentClubTeamsClickListener(this));
		return v;
	}
	
	private VisualFontIconButton createStatisticsButton() {
		VisualFontIconButton v = new VisualFontIconButton(this, AppIcons.glyphLowerK, getString(StringIds.statistics));
		v.setOnClickListener(new TournamentClubStatisticsClickListener(this));
		return v;
	}

	private VisualFontIconButton createContactButton() {
		VisualFontIconButton v = new VisualFontIconButton(this, AppIcons.glyphLowerI, getString(StringIds.contact));
		v.setOnClickListener(new ContactClickListener(this));
		return v;
	}

	/**
	 * Keeps the button in favouriteButton3 so onResume can later sync its active state with
	 * club.isFavourite().
	 */
	private ActiveIconButton createFavouriteButton() {
        favouriteButton3 = new ActiveIconButton(this, AppIcons.glyphE, getString(StringIds.favourite), club.isFavourite());
		favouriteButton3.setOnClickListener(new ClubFavouriteClickListener(this));
		return favouriteButton3;
	}

	private void updateFavouriteButton() {
		if (favouriteButton3 != null) {
			favouriteButton3.setIsActive(club.isFavourite());
		}
	}

	/**
	 * Appends new buttons on every call, so it must run once per screen. onCreate calls it
	 * directly only when no load is started; otherwise the load task calls it when it finishes, on
	 * success and failure alike.
	 */
	private void showClub() {
		setActionBarTitle(club.getClubName());
		headerView = (TextView)findViewById(ViewIds.txtHeader);
		headerView.setText(instance5.getString(StringIds.club) + ": " + club.getClubName());
		LinearLayout drawsLayout = (LinearLayout)findViewById(ViewIds.layout);
		LinearLayout favouritesLayout = (LinearLayout)findViewById(ViewIds.layout2);
		drawsLayout.addView(createMatchesButton());
		drawsLayout.addView(createTeamsButton());
		drawsLayout.addView(createPlayersButton());
		favouritesLayout.addView(createStatisticsButton());
		favouritesLayout.addView(createContactButton());

		// Make sure the club has an organization specified
		if (club != null && club.getOrganizationId() <= 0)
			club.setOrganizationId(tournament.getOrganizationId());

		// Only add the favourite button when favourites are enabled and the club is identified
		if (ApplicationController.getAppConfig().isFavouritesEnabled()) {
			if (club != null && club.isIdentified())
				favouritesLayout.addView(createFavouriteButton());
			else
				Log.i(TAG, "Club cannot be favourite, thus not adding a fav-button");
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance5 = this;
		setupDrawer();

		if (tournament != null) {
			// Make sure the club has access to the tournament parent
			if (club.getTournament() == null)
				club.setTournament(tournament);
		}

		// Sets the name already known, so the screen has a title and header while a load runs;
		// showClub sets both again.
		setActionBarTitle(club.getClubName());
		headerView = (TextView)findViewById(ViewIds.txtHeader);
		headerView.setText(instance5.getString(StringIds.club) + ": " + club.getClubName());
		// Example: a club with id 0, or one marked not valid, is fetched first; a valid club with
		// id 12 is shown directly.
		if (club.getValid() == false || club.getClubId() <= 0) {
			new ClubLoadTask().execute();
		} else {
			showClub();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateFavouriteButton();
	}

	/**
	 * Fetches full club details in the background. If the fetch fails, the screen still builds its
	 * buttons from the data it already has.
	 */
	private class ClubLoadTask extends AsyncTask<Void, Void, Club> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showSpinner();
		}

		@Override
		protected Club doInBackground(Void... params) {
			Club club = null;
			if (tournament != null && !TextUtils.isEmpty(tournament.getTournamentCode()) && (TournamentClubActivity.this.club.getClubId() > 0 || !TextUtils.isEmpty(TournamentClubActivity.this.club.getClubNumber()))) {	// Needs a tournament code and either a club id or a club number

                SyncRequest sync = new SyncRequest("TOURNAMENTCLUB");
				sync.appendLicense();
				sync.addStringItem("TournamentCode", tournament.getTournamentCode());
				// Sends whichever identifiers exist; a club with both an id and a number sends
				// both.
				if (TournamentClubActivity.this.club.getClubId() > 0)
					sync.addIntegerItem("ClubID", TournamentClubActivity.this.club.getClubId());
				if (!TextUtils.isEmpty(TournamentClubActivity.this.club.getClubNumber()))
					sync.addStringItem("ClubNumber", TournamentClubActivity.this.club.getClubNumber());
				// A zero result from syncNow counts as success. The club is parsed from the
				// response group only when one is present; otherwise null is returned.
				if (sync.syncNow() == 0) {
					Node nc = sync.getGroup();
					if (nc != null) {
						club = Club.fromNode(nc);
					}
				} else {
                    Log.e("TournamentClubActivity", "Failed to load club");
                }
				sync.release();
			} else
                Log.e("TournamentClubActivity", "Could not load club (tournamentcode, clubid or xtclubid = null");
			return club;
		}

		@Override
		protected void onPostExecute(Club result) {
			if (result != null) {
				// Updates the existing club object in place instead of replacing the field.
				club.mergeFrom(result, false);
			} else {
				showError(ApplicationController.getAppContext().getString(StringIds.generalError));
                Log.e("TournamentClubActivity", "Failed to load club");
			}
			hideSpinner();
			// Build the club buttons
			showClub();
		}
	}
	
	@Override
	protected TableConfig createDrawerBuilder() {
		// Keeps the parent drawer configuration and changes only the left padding setting, to this
		// screen's layout.
		TableConfig b = super.createDrawerBuilder();
		b.setLeftPadding(LayoutIds.activity_tournament_club);
		return b;
	}

}
