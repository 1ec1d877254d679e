/*
 * Shows all matches of the player, grouped by tournament. onCreate sets the title and header,
 * connects row taps and starts MatchesLoadTask. The task fetches PLAYERALLMATCHES away from the
 * main thread and flattens the reply into one list, where each tournament's SectionItem header is
 * followed by its Match rows. onPostExecute puts that list into a VisualArrayAdapter or shows the
 * no-results state. The spinner is shown before the load and hidden after it.
 */
package com.telbeza.player;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.match.Match;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PlayerProfileMatchesActivity extends ParentActivity {
    private ListView matchListView;
    private playerHeaderView playerHeader;
    /**
     * Set in onCreate to the latest instance. The load task uses it for localized strings and as
     * the adapter context.
     */
    public static PlayerProfileMatchesActivity activeInstance;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        // The player field, used below for the title, the header and the load task, is read only
        // after loadExtras has run.
        loadExtras();
        setActionBarTitle(activeInstance.getString(StringIds.matches) +
                ": " + player.getDisplayName());
        playerHeader = (playerHeaderView) findViewById(ViewIds.window_player_header);
        playerHeader.setPlayer(player);

        matchListView = (ListView)findViewById(ViewIds.matchListView);
        matchListView.setOnItemClickListener(new PlayerMatchesItemClickListener(this));

        new MatchesLoadTask().execute(player);
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig drawerBuilder = super.createDrawerBuilder();
        drawerBuilder.setLeftPadding(LayoutIds.activity_player_profile_matches);
        return drawerBuilder;
    }

    private class MatchesLoadTask extends AsyncTask<Player, Void, ArrayList<Object>>
    {
        @Override
        protected ArrayList<Object> doInBackground(Player... params)
        {
            Tournament currentTournament;
            Match m;
            NodeList children;
            NodeList matches;
            NodeList groupMatches;
            int i;
            int j;
            int k;
            Node tournamentNode;
            Node groupNode;

            // Only params[0] is used. The request is keyed by its player code, the LCID string
            // resource and the configured sport id, with a cache timeout of 300.
            Player searchedPlayer = params[0];
            ArrayList<Object> matchCats = new ArrayList<Object>();
            SyncRequest sync = new SyncRequest("PLAYERALLMATCHES");
            sync.appendLicense();
            sync.setCacheTimeout(300);
            sync.addStringItem("PlayerCode",searchedPlayer.getPlayerCode());
            sync.addStringItem("LCID",activeInstance.getString(StringIds.LCID));
            sync.addIntegerItem("SportID", ApplicationController.getAppConfig().getSportId());
            // A zero result from syncNow counts as success. Any other value shows an error and
            // returns an empty list, which onPostExecute turns into the no-results state.
            if(sync.syncNow() == 0) {
                Node matchesGroup = sync.getGroup();
                if(matchesGroup != null) {
                    children = XmlDocument.getChildNodes(matchesGroup);
                    for(i = 0; i < children.getLength(); i++) {
                        tournamentNode = children.item(i);
                        currentTournament = new Tournament();
                        currentTournament.setTournamentCode(XmlDocument.getStringAttribute(tournamentNode,"TournamentCode"));
                        currentTournament.setName(XmlDocument.getStringAttribute(tournamentNode,"TournamentName"));
                        SectionItem item = new SectionItem(currentTournament.getName());
                        matchCats.add(item);

                        matches = XmlDocument.getChildNodes(tournamentNode);
                        for(j = 0; j < matches.getLength(); j++) {
                            groupNode = matches.item(j);
                            // Only children named group (in any case) whose ID is Matches add
                            // rows, and each of their children is parsed as a team match. For
                            // example, a tournament with one Matches group of three children adds
                            // one header and three Match items.
                            if(groupNode.getNodeName().equalsIgnoreCase("group")) {
                                if(XmlDocument.getAttribute2(groupNode,"ID").equalsIgnoreCase("Matches")) {
                                    groupMatches = XmlDocument.getChildNodes(groupNode);
                                    for(k = 0; k < groupMatches.getLength(); k++) {
                                        m = Match.parseTeamMatch(groupMatches.item(k),false);
                                        // Each match in this tournament stores the tournament code
                                        // as its location name and shares the same Tournament
                                        // object.
                                        m.setLocationName(currentTournament.getTournamentCode());
                                        m.setWinnerFlag(Tournament.canShow(currentTournament,null));
                                        m.setTournamentInfo(currentTournament);
                                        matchCats.add(m);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                showError(activeInstance.getString(StringIds.errorLoadingData));
                Log.e("PlayerProfileMatchesActivity",
                        "Failed to load PLAYERALLMATCHES from sync");
            }
            // Runs on both the success path and the error path before the list is returned.
            sync.release();
            return matchCats;
        }

        protected void onPostExecute(ArrayList<Object> result)
        {
            // The list gets an adapter only here, so it has none until a non-empty result arrives.
            if(result.size() > 0) {
                matchListView.setAdapter(new VisualArrayAdapter(activeInstance, 0, result));
                hideNoResults();
                matchListView.setVisibility(View.VISIBLE);
            } else {
                showNoResults();
                matchListView.setVisibility(View.GONE);
            }
            hideSpinner();
        }

        protected void onPreExecute() {
            super.onPreExecute();
            showSpinner();
        }
    }
}
