/*
 * Shows a list of recently updated tournaments and reloads it on swipe-to-refresh. The activity
 * starts a background task once in onCreate and again on each refresh. The task sends a
 * DOWNLOADTOURNAMENTS request with the lastUpdate choice and parses the Tournaments group of the
 * reply. It hands the list to the banner loader, then builds a new adapter on the UI thread. It
 * also switches between the list and the no-results view, and clears both the spinner and the
 * refresh indicator.
 */
package com.telbeza.tournaments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.banners.Banner;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentsLastUpdatedActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Context context;
    private ListView listView;

    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onRefresh(){
        // An AsyncTask instance can run only once, so each refresh creates a new task. The task
        // does not read its Boolean argument.
        new TournamentsDownloadTask().execute(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The task reads this field from a background thread to look up the domain and sport
        // string resources, and it uses it again to build the adapter.
        this.context = this;

        setActionBarTitle(getString(StringIds.lastupdated));

        listView = (ListView)findViewById(ViewIds.listView);
        listView.setOnItemClickListener(new LastUpdatedItemClickListener(this));

        refreshLayout = (SwipeRefreshLayout)findViewById(ViewIds.swipe_container);
        refreshLayout.setOnRefreshListener(this);

        new TournamentsDownloadTask().execute(false);
    }

    @Override
    protected TableConfig createDrawerBuilder()
    {
        TableConfig tableConfig = super.createDrawerBuilder();

        tableConfig.setLeftPadding(LayoutIds.activity_tournaments_popular);

        return tableConfig;
    }


    private class TournamentsDownloadTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            ArrayList<Object> tournaments = new ArrayList<>();

            SyncRequest syncRequest = new SyncRequest("DOWNLOADTOURNAMENTS");
            syncRequest.appendLicense();
            syncRequest.addStringItem("ChoiceCode", "lastUpdate");
            syncRequest.addStringItem("DomainID", context.getString(StringIds.domainID));
            syncRequest.addStringItem("SportID", context.getString(StringIds.sportID));

            // The reply is parsed only when syncNow returns 0. On any other result, or when the
            // reply has no Tournaments group, the list stays empty before the banner step.
            if (syncRequest.syncNow() == 0) {
                Node groupNode = XmlDocument.findGroup(syncRequest.getRoot(), "Tournaments");
                if (groupNode != null) {
                    // Iterate through all nodes
                    NodeList children = groupNode.getChildNodes();
                    for (int i = 0; i < children.getLength(); i++) {
                        // Every child node is passed through Tournament.fromNode. The result is
                        // kept only if it has a non-empty tournament code, so children that do not
                        // describe a tournament drop out here.
                        Tournament tournament = Tournament.fromNode(children.item(i));

                        if (!TextUtils.isEmpty(tournament.getTournamentCode())) {
                            tournaments.add(tournament);
                        }
                    }
                }
            }

            // The list is typed ArrayList<Object> and is passed to the banner loader before it is
            // returned. Because of this it may hold more than Tournament objects, and the click
            // listener filters items by class.
            Banner.loadBannersDefault(tournaments);

            return tournaments;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> tournaments) {
            // Each completed download replaces the whole adapter, so rows from an earlier load
            // never remain.
            VisualArrayAdapter visualArrayAdapter = new VisualArrayAdapter(context, 0, tournaments);
            visualArrayAdapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_11);

            listView.setAdapter(visualArrayAdapter);

            // If the list ends up empty, the list view is hidden and the no-results view is shown
            // instead.
            if (tournaments.size() > 0){
                listView.setVisibility(View.VISIBLE);
                hideNoResults();
            } else {
                listView.setVisibility(View.GONE);
                showNoResults();
            }


            hideSpinner();

            // Stop refresh
            refreshLayout.setRefreshing(false);
        }

        @Override
        protected void onPreExecute() {
            // This runs on the UI thread before doInBackground. Both indicators turned on here are
            // turned off again in onPostExecute.
            showSpinner();
            refreshLayout.setRefreshing(true);
        }
    }
}
