/*
 * Lets the user search a tournament's players, optionally filtered by club, and add one to the
 * home or away team of a sub match's parent match. onCreate reads the clubTeam, tournament and
 * subMatch extras and needs a club team with a non-zero group; otherwise it shows an error and
 * finishes. A one-page ViewPager hosts SelectPlayerFragment, which receives the same three objects
 * as arguments. In that fragment, LoadClubsTask fills the club spinner, SearchPlayersTask fills
 * the player list, and AddPlayerTask, started from ConfirmPlayerListener, calls the server. On
 * success, AddPlayerTask returns RESULT_OK with the updated sub match and the added player.
 */
package com.telbeza.matchEdit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.submatch.SubMatch;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.CommonUtils;
import com.telbeza.match.MatchSelection;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ToastRunnable;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.adapter.ClubListAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

/**
 * Activity for adding a player to a team of a sub match.
 */
public class AddPlayerActivity  extends FragmentActivity {

    /**
     * Also used as the log tag by ConfirmPlayerListener.
     */
    static String TAG = "AddPlayerActivity";

    protected ApplicationController appController;

    private ViewPager viewPager;

    private ClubTeam clubTeam;
    private Tournament tournament;
    private SubMatch subMatch;

    /**
     * The Handler is created while the activity is constructed on the main thread, so showMessage
     * can be called from any thread and the toast still appears on the main thread.
     */
    protected Handler handler = new Handler();

    protected void showMessage(String message) {
        handler.post(new ToastRunnable(this, message, Toast.LENGTH_SHORT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        appController = (ApplicationController) getApplicationContext();
        setContentView(LayoutIds.activity_addplayer);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clubTeam = (ClubTeam) extras.getSerializable("clubTeam");
            tournament = (Tournament) extras.getSerializable("tournament");
            subMatch = (SubMatch) extras.getSerializable("subMatch");
        }

        // The group is treated as a club id elsewhere, for example when it is compared with
        // Club.getClubId(). A group of 0, or missing extras, means no club, which leads to the
        // error below.
        if (clubTeam != null && clubTeam.getGroup() != 0) {
            viewPager = (ViewPager) findViewById(ViewIds.viewPager);
            viewPager.setAdapter(new AddPlayerPagerAdapter(getSupportFragmentManager()));
            return;
        }

        showMessage(getString(StringIds.generalError));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Lets the user search and select a player to add.
     */
    public static class SelectPlayerFragment extends Fragment {

        /**
         * Set in onCreateView; the tasks use it for strings, adapters and messages.
         */
        AddPlayerActivity activity;

        ClubTeam clubTeam;
        Tournament tournament;
        SubMatch subMatch;

        ProgressBar playerProgress, clubProgress;
        ListView playerList;
        Spinner clubSpinner;
        CheckBox allClubsCheckBox;
        TextView emptyView;

        /**
         * Perform requests in a thread.
         */
        class SearchPlayersTask extends AsyncTask<String, Void, ArrayList<Object>> {

            @Override
            protected void onPreExecute() {
                // Hides the old list and the empty text while a search is running.
                playerProgress.setVisibility(ProgressBar.VISIBLE);
                playerList.setVisibility(ProgressBar.GONE);
                emptyView.setVisibility(ProgressBar.GONE);
            }

            /**
             * Expects params[0] to be the selected club id as text and params[1] to be the query.
             * When club selection is not allowed, the team's own group is used and params[0] is
             * ignored. Text that cannot be parsed leaves clubId at 0. At most 15 results are
             * requested.
             */
            @Override
            protected ArrayList<Object> doInBackground(String... params) {

                int clubId = 0;
                if (!tournament.getSettings().allowClubSelectionForAddingPlayers) {
                    clubId = clubTeam.getGroup();
                }
                else {
                    try {
                        clubId = Integer.valueOf(params[0]);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String query = params[1];

                return Tournament.findPlayers(
                        tournament.getTournamentCode(),
                        clubId,
                        query, 15);
            }

            @Override
            protected void onPostExecute(ArrayList<Object> players) {
                playerProgress.setVisibility(ProgressBar.GONE);
                playerList.setVisibility(ProgressBar.VISIBLE);
                emptyView.setVisibility(ProgressBar.VISIBLE);
                // After the adapter is set below, the ListView's empty-view handling decides
                // whether the list or this text is shown.
                emptyView.setText(activity.getString(StringIds.nosearchresults));

                if (!CommonUtils.isNullOrEmpty(players)) {
                    // show the items
                    VisualArrayAdapter adapter = new VisualArrayAdapter(activity, 0, players);
                    // Both branches set an adapter, so a search with no results also clears the
                    // results of the previous search.
                    adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_4);
                    playerList.setAdapter(adapter);
                } else {
                    // show no results
                    VisualArrayAdapter adapter = new VisualArrayAdapter(activity, 0, new ArrayList<Object>());
                    adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_4);
                    playerList.setAdapter(adapter);
                }
            }
        }

        /**
         * Download clubs for selection
         */
        private class LoadClubsTask extends AsyncTask<Void, Void, ArrayList<Club>> {

            /**
             * Captured on the main thread in onPreExecute and then read in doInBackground.
             */
            private boolean allClubs;

            @Override
            protected void onPreExecute() {
                allClubs = activity.tournament.getSettings().allowClubSelectionForAddingPlayers;

                clubProgress.setVisibility(ProgressBar.VISIBLE);
                // The spinner stays disabled while clubs are loading, so no club can be picked
                // from a stale list.
                clubSpinner.setEnabled(false);
            }

            @Override
            protected ArrayList<Club> doInBackground(Void... params) {

                // When selection is allowed, all of the tournament's clubs are loaded; otherwise
                // only the team's own club, as a one-item list. Returning null makes onPostExecute
                // treat the load as a failure.
                if (allClubs) {
                    return Tournament.loadClubs(tournament.getTournamentCode());
                }
                else {
                    Club singleClub =  Club.loadTournamentClub(tournament.getTournamentCode(), clubTeam.getGroup(), null);
                    if (singleClub!= null) {
                        ArrayList<Club> items = new ArrayList<Club>();
                        items.add(singleClub);
                        return items;
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(final ArrayList<Club> results) {
                if (results != null && !results.isEmpty()) {
                    // show the items
                    ClubListAdapter adapter = new ClubListAdapter(activity,0 , new ArrayList(results));

                    clubSpinner.setAdapter(adapter);
                    // Preselects the team's own club. For example, with clubs whose ids are 5, 12
                    // and 30 and a team group of 12, index 1 is selected. Only items of exactly
                    // the Club class are compared.
                    if (clubTeam != null) {
                        //preselect the current selected filter club
                        for (int i = 0; i < clubSpinner.getAdapter().getCount(); i++) {
                            Object obj = clubSpinner.getAdapter().getItem(i);
                            if (obj.getClass() == Club.class && clubTeam.getGroup() == ((Club) obj).getClubId()) {
                                clubSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                else {
                    // no results show message
                    activity.showMessage("failed to download clubs");
                }

                // Whatever the outcome, the spinner and the all-clubs checkbox are enabled only
                // when club selection is allowed, and the checkbox is hidden otherwise.
                clubProgress.setVisibility(ProgressBar.GONE);
                clubSpinner.setEnabled(allClubs);
                allClubsCheckBox.setEnabled(allClubs);

                if (allClubs)
                    allClubsCheckBox.setVisibility(ProgressBar.VISIBLE);
                else
                    allClubsCheckBox.setVisibility(ProgressBar.GONE);
            }
        }

        /**
         * Sends a chosen player to the server. It expects params[0] to be the player id, params[1]
         * the player code or query, and params[2] the team id.
         */
        class AddPlayerTask extends AsyncTask<String, Void, Object> {

            private ProgressDialog progressDialog;
            /**
             * Kept in fields so onPostExecute can compare teamId with the home and away team ids.
             */
            private int playerId = 0;
            private int teamId = 0;
            private String query;

            @Override
            protected void onPreExecute() {
                // show waiting screen
                progressDialog = ProgressDialog.show(activity,
                        activity.getString(StringIds.pleasewait),
                        "");
            }

            @Override
            protected MatchSelection doInBackground(String... params) {

                // Returning null here leads to the "player is null" message in onPostExecute.
                if (params.length < 2)
                    return null;

                // playerId is parsed first; if it is not a number, teamId stays 0 as well. For
                // example, ("0", "ABC", "17") gives playerId 0 and teamId 17, so the player is
                // identified only by the code passed as query.
                try {
                    playerId = Integer.parseInt(params[0]);
                    teamId =  Integer.parseInt(params[2]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                query = params[1];

                // Runs on the background thread and needs the sub match to have its match context
                // set.
                MatchSelection selection = ClubTeam.addPlayerToTeam(
                        tournament.getTournamentCode(),
                        subMatch.getMatchContext().getMatchId(),
                        playerId,
                        query,
                        teamId);
                return selection;
            }

            @Override
            protected void onPostExecute(Object result) {

                // The dialog is dismissed before any branch, so it closes on failure too.
                progressDialog.dismiss();
                boolean addedSuccess = false;
                if (result != null) {
                    if (result.getClass() == MatchSelection.class) {
                        MatchSelection selection = (MatchSelection) result;
                        // An unfinished selection adds nothing. It shows the offered player names
                        // joined by ", " and leaves the activity open so the user can choose
                        // again.
                        if (!selection.finished) {
                            //  match selection, show players
                            activity.showMessage(TextUtils.join(", ", selection.playerNames));
                        } else {
                            // perform action
                            if (subMatch != null && subMatch.getMatchContext() != null && tournament != null) {

                                final Player addedPlayer = selection.selectedPlayer;
                                addedSuccess = true;
                                addedPlayer.setNotifyEnabled(true);

                                // The player is appended to whichever team's list has a matching
                                // id. For example, with home id 17, away id 23 and teamId 23, the
                                // away list grows. An id matching neither team fails.
                                if (teamId == subMatch.getMatchContext().getHomeClubTeam().getTeamId()) {
                                    subMatch.getMatchContext().getHomeClubTeam().getPlayers().add(addedPlayer);
                                    addedSuccess = true;
                                }
                                else if (teamId == subMatch.getMatchContext().getAwayClubTeam().getTeamId()){
                                    subMatch.getMatchContext().getAwayClubTeam().getPlayers().add(addedPlayer);
                                    addedSuccess = true;
                                }
                                else {
                                    addedSuccess = false;
                                }

                                if (addedSuccess) {
                                    // The result extras go back to the caller's onActivityResult.
                                    // Returning right after finish() skips the final close below.
                                    Intent intent = new Intent();
                                    intent.putExtra("subMatch", subMatch);
                                    intent.putExtra("tournament", tournament);
                                    intent.putExtra("addedPlayer", addedPlayer);
                                    intent.putExtra("teamID", teamId);
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                    return;
                                }
                                else
                                    activity.showMessage("failed to add player to team, invalid teamID");
                            }
                            else {
                                activity.showMessage(activity.getString(StringIds.generalError));
                            }
                        }
                    }
                }
                else {
                    // Covers every null result, including too few params and a failed server call.
                    activity.showMessage("failed to add, player is null");
                }

                // close on success
                if (addedSuccess)
                    activity.finish();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
            // The arguments come from AddPlayerPagerAdapter.getItem.
            Bundle args = getArguments();

            clubTeam = (ClubTeam) args.getSerializable("clubTeam");
            tournament = (Tournament) args.getSerializable("tournament");
            subMatch = (SubMatch) args.getSerializable("subMatch");

            activity = (AddPlayerActivity) getActivity();

            final View rootView = inflater.inflate(
                    LayoutIds.fragment_addplayer_selectplayer, container, false);

            playerList =  (ListView) rootView.findViewById(ViewIds.lvPlayers);
            emptyView = (TextView) rootView.findViewById(android.R.id.empty);
            // The ListView shows emptyView whenever its adapter has no items.
            playerList.setEmptyView(emptyView);

            playerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            playerList.setOnItemClickListener(new AddPlayerItemClickListener(this));
            playerProgress = (ProgressBar) rootView.findViewById(ViewIds.progPlayers);

            clubSpinner = (Spinner) rootView.findViewById(ViewIds.clubselect);
            clubProgress = (ProgressBar) rootView.findViewById(ViewIds.progClubSelect);
            allClubsCheckBox = (CheckBox) rootView.findViewById(ViewIds.cbAllClubs);

            allClubsCheckBox.setOnCheckedChangeListener(new AddPlayerCheckedChangeListener(this));
            final EditText textView = (EditText)rootView.findViewById(ViewIds.txtSearchQuery);

            ImageButton searchButton = (ImageButton) rootView.findViewById(ViewIds.btnSearch);
            searchButton.setOnClickListener(new AddPlayerSearchClickListener(this, textView));

            Button finishButton = (Button)rootView.findViewById(ViewIds.cancelButton);
            finishButton.setOnClickListener(new AddPlayerFinishClickListener(this));

            // load clubs for searching
            LoadClubsTask loadClubsTask = new LoadClubsTask();
            // Clubs start loading as soon as the view exists; a player search starts only from the
            // search button.
            loadClubsTask.execute();

            return rootView;
        }

    }

    /**
     * Serves the single SelectPlayerFragment page and hands it the activity's three objects.
     */
    public class AddPlayerPagerAdapter extends FragmentPagerAdapter {

        public AddPlayerPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only position 0 exists because getCount returns 1; other positions get a generic
            // title.
            if (position != 0) {
                return "page " + (position + 1);
            }
            return AddPlayerActivity.this.getString(StringIds.searchplayer);
        }

        @Override
        public Fragment getItem(int position) {
            if (position != 0) {
                Log.e(AddPlayerActivity.TAG, "invalid page in AddPlayerPagerAdapter");
                return new Fragment();
            }
            Fragment fragment = new SelectPlayerFragment();
            Bundle args = new Bundle();
            // Passing the objects through a Bundle lets them come back when the fragment is
            // recreated.
            args.putSerializable("clubTeam", AddPlayerActivity.this.clubTeam);
            args.putSerializable("tournament", AddPlayerActivity.this.tournament);
            args.putSerializable("subMatch", AddPlayerActivity.this.subMatch);
            fragment.setArguments(args);
            return fragment;
        }
    }

}
