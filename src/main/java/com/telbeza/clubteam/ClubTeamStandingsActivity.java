/*
 * Shows standings as one list of event headers and team rows for the club team's tournament.
 * onCreate reads the extras, fills the header with the draw name and a won, draw, lost caption,
 * and starts LoadStandingsTask. The task sends a TOURNAMENTCLUBTEAMSTANDINGS request with the
 * tournament code and team id, walks each child node of the response group, and adds an optional
 * SectionItem for the event name followed by one parsed ClubTeam per team. onPostExecute binds the
 * list to an adapter that is given this screen's team through setSelectedTeam, and shows the list
 * or the no-results view.
 */
package com.telbeza.clubteam;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentParentActivity;
import com.telbeza.tournament.model.TournamentEvent;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ClubTeamStandingsActivity extends TournamentParentActivity {
    public static ClubTeamStandingsActivity activeInstance;

    private TextView headerTitleView;
    private TextView headerMatchesView;

    private ListView standingsListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activeInstance = this;

        loadExtras();

        this.clubTeam.setTournament(this.tournament);

        this.setTitle(this.getText(StringIds.standings));

        headerTitleView = (TextView) findViewById(ViewIds.txtHeaderTitle);
        // Without draw info the title view is left unchanged.
        if (clubTeam.getDrawInfo() != null) headerTitleView.setText(clubTeam.getDrawInfo().getDisplayName());

        headerMatchesView = (TextView) findViewById(ViewIds.txtHeaderMatches);
        // Example: if the three short strings are W, D and L, the caption reads 'W - D - L'.
        headerMatchesView.setText(String.format("%s - %s - %s", getString(StringIds.wonShort), getString(StringIds.drawShort), getString(StringIds.lostShort)));

        standingsListView = (ListView) findViewById(ViewIds.standingsListView);
        standingsListView.setOnItemClickListener(new StandingsItemClickListener(this));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) standingsListView.getLayoutParams();
        params.bottomMargin = sliderOffset;
        standingsListView.setLayoutParams(params);

        new LoadStandingsTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class LoadStandingsTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            showSpinner();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... meh) {

            // Section headers and standing rows
            ArrayList<Object> events = new ArrayList<Object>();

            // Get the standings from the backend
            if (!TextUtils.isEmpty(tournament.getTournamentCode()) &&
                    clubTeam.getTeamId() > 0) {
                SyncRequest sync = new SyncRequest("TOURNAMENTCLUBTEAMSTANDINGS");

                sync.appendLicense();
                sync.setCacheTimeout(300);
                sync.addStringItem("TournamentCode", tournament.getTournamentCode());
                sync.addIntegerItem("TeamID", clubTeam.getTeamId());

                if (sync.syncNow() == 0) {
                    // Retrieve the group node of the response
                    Node root = sync.getGroup();
                    // A missing group leaves the list empty, which later shows the no-results
                    // view.
                    if (root != null) {
                        NodeList nodes = root.getChildNodes();

                        // Each child of the group is treated as one event; if parseEventWithTotals
                        // returns null only the header is skipped and the event's teams are still
                        // read.
                        for (int i = 0; i < nodes.getLength(); i++) {
                            Node node = nodes.item(i);

                            TournamentEvent tEvent = TournamentEvent.parseEventWithTotals(node, tournament);
                            // Headers appear only when the group has more than one child: one
                            // event gives just its team rows, two give header, teams, header,
                            // teams.
                            if (tEvent != null && nodes.getLength() > 1) {
                                events.add(new SectionItem(tEvent.getName()));
                            }

                            // Team rows come from the event's Teams group, parsed by
                            // ClubTeam.parseTeam in document order.
                            NodeList teamsParent = XmlDocument.getChildNodes(XmlDocument.findGroup(node, "Teams"));

                            for (int t = 0; t < teamsParent.getLength(); t++) {
                                events.add(ClubTeam.parseTeam(teamsParent.item(t)));
                            }
                        }
                    }
                } else {
                    // After a failed request the list stays empty, so onPostExecute also shows the
                    // no-results view.
                    showError(activeInstance.getString(StringIds.errorLoadingData));
                }

                // Released on both paths, after all nodes have been read.
                sync.release();
            } else {
                // A missing code or non-positive team id skips the request and returns an empty
                // list.
                Log.e("ClubTeamStandingsActivity", "Cannot load standings, tournamentcode is empty or clubteam.teamid <= 0");
            }

            return events;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            VisualArrayAdapter adapter = new VisualArrayAdapter(activeInstance, 0, result);
            adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_5);
            adapter.setSelectedTeam(clubTeam);

            standingsListView.setAdapter(adapter);

            if (result.size() > 0) {
                standingsListView.setVisibility(View.VISIBLE);
                hideNoResults();
            } else {
                standingsListView.setVisibility(View.GONE);
                showNoResults();
            }

            hideSpinner();
        }
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig tableBuilder = super.createDrawerBuilder();
        tableBuilder.setLeftPadding(LayoutIds.activity_clubteam_standings);

        return tableBuilder;
    }
}
