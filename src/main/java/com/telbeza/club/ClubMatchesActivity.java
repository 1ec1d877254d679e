/*
 * Loads and shows the matches a club plays in the current tournament. onCreate builds an adapter
 * over the matches list, wires item clicks, sets the list's bottom margin to sliderOffset and
 * starts LoadMatchesTask. The task hides the list and shows a spinner, then sends a
 * TOURNAMENTCLUBMATCHES_NEW sync request on a background thread and parses each child node of the
 * result group into a Match. Back on the UI thread it copies the parsed list into matches and
 * switches between the list and the no-results view.
 */
package com.telbeza.club;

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
import com.telbeza.common.SyncRequest;
import com.telbeza.match.Match;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Shows a club matches list
 */
public class ClubMatchesActivity extends TournamentParentActivity {
    /**
     * Matches list
     */
    private ArrayList<Object> matches = null;

    /**
     * List adapter
     */
    private VisualArrayAdapter adapter;

    /**
     * Reference to the list view
     */
    private ListView matchesListView;

    /**
     * Lets the background task read string resources through the activity.
     */
    private ClubMatchesActivity self;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;

        loadExtras();

        setActionBarTitle(getString(StringIds.matches));

        //setup list view
        matches = new ArrayList<Object>();
        adapter = new VisualArrayAdapter(this, LayoutIds.list_match_item_new, matches);
        adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_8);

        matchesListView = (ListView)findViewById(ViewIds.matchesListView);
        matchesListView.setAdapter(adapter);

        matchesListView.setOnItemClickListener(new ClubMatchesItemClickListener(this));

        //apply bottom margin
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)matchesListView.getLayoutParams();
        // The bottom margin comes from sliderOffset, which the parent activity provides.
        lp.bottomMargin = sliderOffset;
        matchesListView.setLayoutParams(lp);

        //go do the load
        new LoadMatchesTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Configures the table with this activity's layout.
     */
    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig tableConfig =  super.createDrawerBuilder();
        tableConfig.setLeftPadding(LayoutIds.activity_club_matches);
        return tableConfig;
    }

    /**
     * Task to load matches list in background
     */
     private class LoadMatchesTask extends AsyncTask<Void, Void, ArrayList<Object>> {
         @Override
         protected ArrayList<Object> doInBackground(Void... params) {
             Match match;

             ArrayList<Object> result = new ArrayList<>();

             //get the club matches list
             SyncRequest request = new SyncRequest("TOURNAMENTCLUBMATCHES_NEW");
             request.appendLicense();
             // Sets the request's cache timeout to 300; SyncRequest defines what that unit is.
             request.setCacheTimeout(300);
             request.addStringItem("TournamentCode", tournament.getTournamentCode());
             request.addIntegerItem("ClubID", club.getClubId());
             request.addStringItem("LCID", self.getString(StringIds.LCID));
             request.addStringItem("SportID", self.getString(StringIds.sportID));

             // Only a syncNow result of 0 is parsed. Any other value shows an error and leaves
             // result empty, so the screen ends on the no-results view.
             if (request.syncNow() == 0) {
                 Node resultGroup = request.getGroup();
                 if (resultGroup != null) {
                     NodeList nodes = resultGroup.getChildNodes();

                     // Every child node, whatever its type, is passed to the parser, so the match
                     // count equals the child node count.
                     for (int i = 0; i < nodes.getLength(); i++) {
                         Node node = nodes.item(i);
                         match = new Match();

                         // Every child node becomes a Match, parsed as a team match when the
                         // tournament is a league.
                         match = Match.parseTeamMatch(node, tournament.getLeague());
                         // The location name is set to the tournament code, not read from the
                         // node.
                         match.setLocationName(tournament.getTournamentCode());
                         result.add(match);
                     }
                 }
             } else {
                 showError(self.getString(StringIds.errorLoadingData));
                 Log.e("ClubMatchesActivity", "Failed to load data from sync");
             }

             // Release runs on both the success and failure paths, after parsing is done.
             request.release();

             return result;
         }

         @Override
         protected void onPostExecute(ArrayList<Object> result) {
             // Runs on the UI thread; matches is the adapter's backing list, so it is refilled in
             // place before the adapter is notified.
             matches.clear();
             matches.addAll(result);

             if (matches.size() > 0) {
                 matchesListView.setVisibility(View.VISIBLE);
                 hideNoResults();
             } else {
                 matchesListView.setVisibility(View.GONE);
                 showNoResults();
             }

             hideSpinner();
             adapter.notifyDataSetChanged();
         }

         @Override
         protected void onPreExecute() {
             super.onPreExecute();
             // The list stays hidden while loading and comes back in onPostExecute only when at
             // least one match was found.
             matchesListView.setVisibility(View.GONE);
             showSpinner();
         }
     }
}
