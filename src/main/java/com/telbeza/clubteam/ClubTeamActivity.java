/*
 * Shows one club team's overview: a header with the team name and optional draw name, an
 * underlined club link, and four to six navigation buttons over two rows. onCreate reads the
 * extras and either renders at once when the team is already enabled, or first runs
 * LoadClubTeamTask, which fetches the team details in the background and then calls showClubTeam.
 * The clubTeam object is shared by the activity, its click listeners and that task, and onResume
 * stores it in the session store once it has a title.
 */
package com.telbeza.clubteam;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.club.Club;
import com.telbeza.common.AppIcons;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Node;

public class ClubTeamActivity extends TournamentParentActivity {
    private TextView headerView;
    private TextView subHeaderView;

    /**
     * Each onCreate overwrites it, so it refers to the most recently created instance.
     */
    public static ClubTeamActivity activeInstance;
    ActiveIconButton favouriteButton2;

    /**
     * Builds the favourite toggle. It starts active when clubTeam.isFavourite() is true, and it
     * is kept so updateFavouriteButton can refresh it later.
     */
    private ActiveIconButton createFavouriteButton() {
        favouriteButton2 = new ActiveIconButton(this, AppIcons.glyphE, getString(StringIds.favourite), clubTeam.isFavourite());
        favouriteButton2.setOnClickListener(new FavouriteClickListener(this));
        return favouriteButton2;
    }

    /**
     * Re-syncs the favourite toggle with clubTeam. It does nothing
     * until createFavouriteButton has run, which happens on the first resume before loading ends
     * or when the user may not use favourites.
     */
    private void updateFavouriteButton() {
        if (favouriteButton2 != null) favouriteButton2.setIsActive(clubTeam.isFavourite());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;

        // Runs before anything below reads clubTeam or tournament.
        loadExtras();


        // Fills in the tournament only when the team has none, so a tournament already attached to
        // the team is kept.
        if (this.tournament != null && this.clubTeam.getTournament() == null)
            this.clubTeam.setTournament(this.tournament);

        // Set again in showClubTeam, so a name loaded by LoadClubTeamTask replaces this first
        // title.
        setActionBarTitle(clubTeam.getName());

        // LoadClubTeamTask sets the flag to true once a response root is read, and its
        // onPostExecute renders the screen whether or not that happened.
        if (!clubTeam.getEnabled()) {
            // Load the club team details first
            new LoadClubTeamTask().execute();
        } else {
            showClubTeam();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the toggle follows clubTeam.isFavourite() each time the screen
        // comes back.
        updateFavouriteButton();

        // Stamps the team with the current time and stores it in the session only when it has a
        // non-empty title.
        if (applicationController != null && (clubTeam != null && !TextUtils.isEmpty(clubTeam.getTitle()))) {
            clubTeam.setLastUpdated(new Date());
            applicationController.getSessionStore().setClubTeam(clubTeam);
        }
    }

    public VisualFontIconButton createDrawButton() {
        VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerV, getString(StringIds.draw));
        button.setOnClickListener(new DrawOverviewClickListener(this));
        return button;
    }

    public VisualFontIconButton createMatchesButton() {
        VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerR, getString(StringIds.matches));
        button.setOnClickListener(new MatchesClickListener(this));
        return button;
    }

    public VisualFontIconButton createPlayersButton() {
        VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerZ, getString(StringIds.players));
        button.setOnClickListener(new PlayersClickListener(this));
        return button;
    }

    public VisualFontIconButton createStandingsButton() {
        VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerE, getString(StringIds.standings));
        button.setOnClickListener(new StandingsClickListener(this));
        return button;
    }

    public VisualFontIconButton createStatisticsButton() {
        VisualFontIconButton button = new VisualFontIconButton(this, AppIcons.glyphLowerK, getString(StringIds.statistics));
        button.setOnClickListener(new StatisticsClickListener(this));
        return button;
    }

    /**
     * Builds the screen from clubTeam as it is at call time; it is called from onCreate or from
     * LoadClubTeamTask.onPostExecute, both on the UI thread.
     */
    public void showClubTeam() {
        setActionBarTitle(clubTeam.getName());

        headerView = (TextView) findViewById(ViewIds.txtHeader);
        headerView.setText(clubTeam.getName());

        subHeaderView = (TextView) findViewById(ViewIds.txtSubHeader);
        Club club = clubTeam.getClub();
        // Without a club the sub header is hidden and its listener removed, so
        // ClubHeaderClickListener never runs for a null club.
        if (club != null) {
            // Wrapping the name in <u> and passing it through Html.fromHtml shows it underlined.
            subHeaderView.setText(Html.fromHtml("<u>" + clubTeam.getClub().getClubName() + "</u>"));
            subHeaderView.setOnClickListener(new ClubHeaderClickListener(this));
            subHeaderView.setVisibility(View.VISIBLE);
        } else {
            subHeaderView.setVisibility(View.GONE);
            subHeaderView.setOnClickListener(null);
        }

        // Example: name 'Team A' with draw 'Group 1' shows 'Team A (Group 1)'; an empty draw name
        // leaves the header as the name alone.
        if (clubTeam.getDrawInfo() != null && !TextUtils.isEmpty(clubTeam.getDrawInfo().getDisplayName())) {
            headerView.setText(headerView.getText() + " (" + clubTeam.getDrawInfo().getDisplayName() + ")");
        }

        LinearLayout layout = (LinearLayout) findViewById(ViewIds.layout);
        LinearLayout layout2 = (LinearLayout) findViewById(ViewIds.layout2);

        // First-row size; rows grow to four only when more than six buttons are collected, which
        // the at most six buttons added below never reach.
        final int LINE1MAXBTNS = 3;
        ArrayList<Object> buttons = new ArrayList<Object>();

        buttons.add(createMatchesButton());
        buttons.add(createPlayersButton());
        buttons.add(createStandingsButton());
        buttons.add(createStatisticsButton());

        // The draw button is offered only when the draw info refers to a draw.
        if (clubTeam.getDrawInfo() != null && clubTeam.getDrawInfo().getDrawId() > 0)
            buttons.add(createDrawButton());

        // Only add the favourite button when favourites are enabled and the user is logged in
        if (ApplicationController.getAppConfig().isFavouritesEnabled() && applicationController.hasLoginUser()) {
            buttons.add(createFavouriteButton());
        }

        // Placement by index: with max 3, indices 0 to 2 go to layout and 3 to 5 to layout2, so
        // five buttons (no favourite) give three on top and two below.
        int row = 0;
        int max = LINE1MAXBTNS;
        int i, c;
        c = buttons.size();
        if (c > max * 2) max = 4;

        for (i = 0; i < c; i++) {
            if (i >= max && i < max * 2) {
                row = 1;
            } else if (i >= max * 2) {
                Log.w("ClubTeamActivity", "Too much buttons in array");
                row = i % 2;
            }

            switch (row) {
                case 0:
                default:
                    layout.addView((View) buttons.get(i));
                    break;
                case 1:
                    layout2.addView((View) buttons.get(i));
                    break;
            }
        }

    }


    /**
     * Fills clubTeam in place from the TOURNAMENTCLUBTEAM response; onPostExecute then renders
     * from that object and ignores the task result.
     */
    private class LoadClubTeamTask extends AsyncTask<Void, Void, ArrayList<Club>> {
        protected void onPreExecute() {
            super.onPreExecute();

            //Show spinner
            showSpinner();
        }

        /**
         * Fetches only with a team, a tournament with a non-empty code and a positive team id;
         * otherwise clubTeam is left as it is and still rendered.
         */
        protected ArrayList<Club> doInBackground(Void... meh) {
            if (clubTeam != null && tournament != null && !TextUtils.isEmpty(tournament.getTournamentCode()) &&
                    clubTeam.getTeamId() > 0) {
                // Get the club team from the backend and fill the object
                SyncRequest sync = new SyncRequest("TOURNAMENTCLUBTEAM");

                sync.appendLicense();
                sync.addStringItem("TournamentCode", tournament.getTournamentCode());
                sync.addIntegerItem("TeamID", clubTeam.getTeamId());

                // 0 counts as success; any other value only logs, so clubTeam keeps its old fields
                // and stays not enabled.
                if (sync.syncNow() == 0) {
                    // Retrieve the root node of the response
                    Node root = sync.getRoot();

                    if (root != null) {
                        clubTeam.setEnabled(true);

                        // The team id is overwritten with the one in the response, and the name
                        // read here is what showClubTeam later displays.
                        clubTeam.setTeamId(XmlDocument.getIntItem(root, "TeamID"));
                        clubTeam.setTeamCode(XmlDocument.getStringAttribute(root, "TeamCode"));
                        clubTeam.setName(XmlDocument.getStringAttribute(root, "Name"));
                        clubTeam.setPlayerCount(XmlDocument.getIntItem(root, "PlayerCount"));
                        clubTeam.setMalePlayerCount(XmlDocument.getIntItem(root, "MalePlayerCount"));
                        clubTeam.setFemalePlayerCount(XmlDocument.getIntItem(root, "FemalePlayerCount"));
                    }
                } else {
                    Log.e("ClubTeamClass", "Error loading Clubteams");
                }

                sync.release();
            }

            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Club> result) {
            hideSpinner();

            // Attaches the activity's tournament unconditionally, unlike onCreate, which only
            // fills a missing one.
            if (clubTeam != null)
                clubTeam.setTournament(tournament);

            showClubTeam();
        }
    }


    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig tableBuilder = super.createDrawerBuilder();
        // Adds this screen's layout id to the parent's drawer configuration; each club team screen
        // passes its own id the same way.
        tableBuilder.setLeftPadding(LayoutIds.activity_clubteam_overview);

        return tableBuilder;
    }
}
