/*
 * Loads the teams a club has entered in the current tournament and lists them under a club header.
 * onCreate binds an adapter to the teams list, wires item clicks and starts LoadTeamsTask. The
 * task shows a spinner, sends a TOURNAMENTCLUBTEAMS sync request on a background thread, and
 * parses each child node into a ClubTeam together with the draw found in its nested group. Back on
 * the UI thread it refills teams in place and switches between the list and the no-results view.
 */
package com.telbeza.club;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentParentActivity;
import com.telbeza.tournament.model.Draw;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Shows a club teams list
 */
public class ClubTeamsActivity extends TournamentParentActivity {
    private ListView teamListView;
    private TextView clubHeader;

    /**
     * Teams list
     */
    private ArrayList<Object> teams = null;

    /**
     * List adapter
     */
    private VisualArrayAdapter adapter;

    /**
     * Lets the background task read string resources through the activity.
     */
    private ClubTeamsActivity self;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;

        loadExtras();

        setActionBarTitle(getString(StringIds.teams));

        //setup list view
        teams = new ArrayList<>();
        // teams is the adapter's backing list and must be refilled in place, not replaced, for
        // changes to appear.
        adapter = new VisualArrayAdapter(self, 0, teams);
        adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_2);

        teamListView = (ListView)findViewById(ViewIds.teamListView);
        teamListView.setAdapter(adapter);

        clubHeader = (TextView)findViewById(ViewIds.txtClubHeader);
        // The header shows the club label, a colon and the club name.
        clubHeader.setText(self.getString(StringIds.club) + ": " + club.getClubName());

        teamListView.setOnItemClickListener(new ClubTeamsItemClickListener(this));

        new LoadTeamsTask().execute();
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
        tableConfig.setLeftPadding(LayoutIds.activity_club_teams);
        return tableConfig;
    }

    /**
     * Task to load teams list in background
     */
    private class LoadTeamsTask extends AsyncTask<Void, Void, ArrayList<ClubTeam>> {
        @Override
        protected ArrayList<ClubTeam> doInBackground(Void... params) {
            ClubTeam team;

            // The task result holds ClubTeam while teams holds Object, so addAll in onPostExecute
            // stores the same objects as plain elements.
            ArrayList<ClubTeam> result = new ArrayList<>();

            //get the tournament teams list
            SyncRequest request = new SyncRequest("TOURNAMENTCLUBTEAMS");
            request.appendLicense();
            // Only the license, tournament code and club id are sent; no cache timeout or language
            // items are set for this request.
            request.addStringItem("TournamentCode", tournament.getTournamentCode());
            request.addIntegerItem("ClubID", club.getClubId());

            // A nonzero result shows an error and returns an empty list, which ends on the
            // no-results view.
            if (request.syncNow() == 0) {
                Node resultGroup = request.getGroup();
                if (resultGroup != null) {
                    NodeList nodes = resultGroup.getChildNodes();

                    for (int i = 0; i < nodes.getLength(); i++) {
                        Node node = nodes.item(i);
                        // Nodes are parsed in order, so list order follows the response order.
                        team = ClubTeam.parseTeam(node);
                        // Each team node carries a nested "Draw" group, and its parsed draw is
                        // stored as the team's draw info.
                        team.setDrawInfo(Draw.parseDraw(XmlDocument.findGroup(node, "Draw")));
                        result.add(team);
                    }
                }
            } else {
                showError(self.getString(StringIds.errorLoadingData));
            }

            // Released on both paths, after all nodes have been parsed.
            request.release();

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<ClubTeam> result) {
            teams.clear();
            teams.addAll(result);

            // With zero teams the list is hidden and the no-results view is shown.
            if (teams.size() > 0) {
                teamListView.setVisibility(View.VISIBLE);
                hideNoResults();
            } else {
                teamListView.setVisibility(View.GONE);
                showNoResults();
            }

            // Notifying after the list changes makes the adapter redraw from the new contents.
            adapter.notifyDataSetChanged();
            hideSpinner();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showSpinner();
        }
    }
}
