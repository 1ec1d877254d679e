/*
 * Shows the seeded teams of one event in the current tournament. onCreate reads the extras, sets a
 * title built from the event name, wires the list and starts SeedingLoadTask. The task downloads
 * the tournament's whole seeding entry list, keeps only entries whose EventID matches the current
 * event, and turns each team group into a Team holding its players. onPostExecute then attaches a
 * new adapter over the result, or shows the no-results state when nothing matched.
 */
package com.telbeza.tournament;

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
import com.telbeza.common.XmlDocument;
import com.telbeza.player.Player;
import com.telbeza.player.Team;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentSeedingActivity extends TournamentParentActivity
{
    /**
     * When true, the request asks for qualification seeds by sending QualificationSeeds as 1.
     */
    private boolean qualificationOnly = false;

    public static TournamentSeedingActivity instance16;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        loadExtras();
        instance16 = this;

        // Requires event to be set by loadExtras; a null event throws here.
        setActionBarTitle(getString(StringIds.seedings) + ": " + event.getName());

        Log.i("TournamentSeedingActivity", "TournamentSeedingActivity");

        listView = (ListView) findViewById(ViewIds.seedingsListView);
        listView.setOnItemClickListener(new SeedingItemClickListener(this));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        params.bottomMargin = sliderOffset;
        listView.setLayoutParams(params);

        new SeedingLoadTask().execute();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder()
    {
        TableConfig config = super.createDrawerBuilder();
        config.setLeftPadding(LayoutIds.activity_tournament_seedings);
        return config;
    }

    private class SeedingLoadTask extends AsyncTask<Void, Void, ArrayList<Object>>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            showSpinner();
        }

        /**
         * Runs off the UI thread and depends on the tournament and event fields that loadExtras
         * set in onCreate.
         */
        @Override
        protected ArrayList<Object> doInBackground(final Void... arg0)
        {
            ArrayList<Object> items = new ArrayList<>();

            SyncRequest syncRequest = new SyncRequest("DOWNLOADTOURNAMENTSEEDINGENTRYLIST");
            syncRequest.appendLicense();
            syncRequest.addStringItem("TournamentCode", tournament.getTournamentCode());

            if(qualificationOnly)
            {
                syncRequest.addIntegerItem("QualificationSeeds", 1);
            }

            int result = syncRequest.syncNow();
            if(result == 0)
            {
                Node root = syncRequest.getGroup();
                if(root != null)
                {
                    NodeList nodeList = XmlDocument.getChildNodes(root);
                    Team team;
                    for(int i = 0; i < nodeList.getLength(); i++)
                    {
                        Node node = nodeList.item(i);
                        // Entries without child nodes are skipped before their EventID is read.
                        if(node.hasChildNodes())
                        {
                            int eventId = XmlDocument.getIntItem(node, "EventID");
                            int eventId2 = event.getEventId();
                            // The response covers the whole tournament, so only entries for the
                            // displayed event are expanded.
                            if(eventId == eventId2)
                            {
                                NodeList nodeList2 = XmlDocument.getChildNodes(node);
                                for(int j = 0; j < nodeList2.getLength(); j++)
                                {
                                    Node node2 = nodeList2.item(j);
                                    // Only children named group with ID team become rows; other
                                    // children of the entry are ignored.
                                    if(node2.getNodeName().equalsIgnoreCase("group") && XmlDocument.getAttribute2(node2, "ID").equalsIgnoreCase("team"))
                                    {
                                        team = new Team();
                                        team.setTournamentTeamId(XmlDocument.getIntItem(node2, "TournamentTeamID"));
                                        // The seed is kept as a label string and shown as the
                                        // server sends it.
                                        team.setRankLabel(XmlDocument.getStringAttribute(node2, "Seed"));

                                        NodeList nodeList3 = XmlDocument.getChildNodes(node2);
                                        for(int k = 0; k < nodeList3.getLength(); k++)
                                        {
                                            Node node3 = nodeList3.item(k);
                                            // Each player group is added to the team; the photo
                                            // flag comes from Tournament.canShow.
                                            if(node3.getNodeName().equalsIgnoreCase("group") && XmlDocument.getAttribute2(node3, "ID").equalsIgnoreCase("player"))
                                            {
                                                Player player = Player.fromNode(node3);
                                                player.setPhotoEnabled(Tournament.canShow(tournament, null));
                                                team.getPlayers().add(player);
                                            }
                                        }

                                        // A team is added even when it has no player groups.
                                        items.add(team);
                                    }
                                }
                            }
                        }
                    }
                }
            } else
            {
                showError(instance16.getString(StringIds.errorLoadingData));
                Log.e("TournamentSeedingActivity", "Failed to load data from sync");
            }

            // Reached after both success and failure.
            syncRequest.release();

            return items;
        }

        @Override
        protected void onPostExecute(final ArrayList<Object> result)
        {
            if(result.size() > 0)
            {
                hideNoResults();
                listView.setVisibility(View.VISIBLE);
                // A new adapter is created on every load, so no list is shared with earlier
                // results.
                listView.setAdapter(new VisualArrayAdapter(instance16, result));
            }
            else
            {
                // An empty result hides the list and shows the inherited no-results state.
                showNoResults();
                listView.setVisibility(View.GONE);
            }

            hideSpinner();
        }
    }
}
