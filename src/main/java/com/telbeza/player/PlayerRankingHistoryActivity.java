/*
 * Shows the history of one ranking for the player as both a list and a chart. onCreate reads the
 * chosen Ranking from the ranking extra and starts RankingHistoryLoadTask with it. The task
 * requests PLAYERRANKINGHISTORY by the ranking's entry, category and ranking ids and turns each
 * child of the returned group into a RankHistoryEntry. onPostExecute gives the same entries to a
 * VisualArrayAdapter and to a RankHistoryChartView added to the graph container, or shows the
 * no-results state.
 */
package com.telbeza.player;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.ranking.RankHistoryChartView;
import com.telbeza.ranking.RankHistoryEntry;
import com.telbeza.ranking.Ranking;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PlayerRankingHistoryActivity extends ParentActivity {
    private Ranking selectedRanking;
    private playerHeaderView playerHeader;
    private ListView historyListView;
    /**
     * The chart view is added to this container when history arrives. Each non-empty load adds one
     * more chart view to it.
     */
    LinearLayout historyGraphContainer;
    RankHistoryChartView historyGraphView;
    public static PlayerRankingHistoryActivity activeInstance;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activeInstance = this;
        loadExtras();
        setActionBarTitle(activeInstance.getString(StringIds.ranking) + ": "
                + player.getDisplayName());
        playerHeader = (playerHeaderView) findViewById(ViewIds.window_player_header);
        playerHeader.setPlayer(player);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // The load task needs this Ranking, because it reads three ids from it to build the
            // request.
            selectedRanking = (Ranking) extras.getSerializable("ranking");
        }

        historyGraphContainer = (LinearLayout) findViewById(ViewIds.historygraph);
        historyListView = (ListView) findViewById(ViewIds.historyListView);
        historyListView.setOnItemClickListener(new PlayerRankingHistoryItemClickListener(this));
        new RankingHistoryLoadTask().execute(selectedRanking);
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig drawerBuilder = super.createDrawerBuilder();
        drawerBuilder.setLeftPadding(LayoutIds.activity_player_profile_rankinghistory);
        return drawerBuilder;
    }

    private class RankingHistoryLoadTask extends AsyncTask<Ranking, Void, ArrayList<RankHistoryEntry>>
    {
        @Override
        protected ArrayList<RankHistoryEntry> doInBackground(Ranking... params)
        {
            Ranking r = params[0];
            ArrayList<RankHistoryEntry> hList = new ArrayList<RankHistoryEntry>();
            SyncRequest sync = new SyncRequest("PLAYERRANKINGHISTORY");
            sync.appendLicense();
            sync.addIntegerItem("RankingEntryID",r.getRankingEntryId());
            sync.addIntegerItem("RankingCategoryID",r.getRankingCategoryId());
            sync.addIntegerItem("RankingID",r.getRankingId());
            // A nonzero syncNow result shows the error and returns the empty list, which leads to
            // the no-results state.
            if(sync.syncNow() == 0) {
                Node destGroup = sync.getGroup();
                if(destGroup != null) {
                    NodeList children = XmlDocument.getChildNodes(destGroup);
                    // Entries keep the order of the group's children, and the list and the chart
                    // both receive them in that order.
                    for(int i = 0; i < children.getLength(); i++) {
                        Node rhNode = children.item(i);
                        RankHistoryEntry rhe = RankHistoryEntry.fromNode(rhNode);
                        hList.add(rhe);
                    }
                }
            } else {
                showError(activeInstance.getString(StringIds.errorLoadingData));
                Log.e("PlayerRankingHistoryActivity","Failed to load PLAYERRANKINGHISTORY from sync");
            }
            sync.release();
            return hList;
        }

        protected void onPostExecute(ArrayList<RankHistoryEntry> result) {
            if(result.size() > 0) {
                hideNoResults();
                historyListView.setVisibility(View.VISIBLE);
                // The list adapter gets a copy typed as Object, while the chart receives the
                // original typed list.
                historyListView.setAdapter(new VisualArrayAdapter(activeInstance,new ArrayList<Object>(result)));
                historyGraphView = new RankHistoryChartView(activeInstance,result);
                historyGraphContainer.addView(historyGraphView);
            } else {
                showNoResults();
                historyListView.setVisibility(View.GONE);
            }
            hideSpinner();
        }

        protected void onPreExecute()
        {
            super.onPreExecute();
            showSpinner();
        }
    }
}
