/*
 * Lists the tournaments the player has entered, grouped under year headers. onCreate binds an
 * empty tournaments list to the adapter and starts TournamentsLoadTask. In the background, the
 * task requests ENTRYTOURNAMENTSBYMEMBERID for the player's member id and builds a flat list of
 * SectionItem year headers and Tournament rows. onPostExecute copies that result into the same
 * backing list and notifies the adapter, or shows the no-results text set in onCreate.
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
import com.telbeza.common.CommonUtils;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PlayerProfileTournamentsActivity extends ParentActivity {
    /**
     * Backing list shared with tournamentAdapter. It is refilled in place, so the adapter never
     * needs replacing.
     */
    private ArrayList<Object> tournaments = null;
    private ListView tournamentListView;
    private playerHeaderView playerHeader;
    /**
     * Holds the latest instance. It supplies the adapter context and the localized error and
     * no-results strings.
     */
    private static PlayerProfileTournamentsActivity activeInstance;
    private VisualArrayAdapter tournamentAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        loadExtras();
        setActionBarTitle(player.getDisplayName());
        tournamentListView = (ListView)findViewById(ViewIds.tournamentListView);
        tournaments = new ArrayList<Object>();
        tournamentAdapter = new VisualArrayAdapter(activeInstance,0,tournaments);
        tournamentListView.setAdapter(tournamentAdapter);
        playerHeader = (playerHeaderView)findViewById(ViewIds.window_player_header);
        playerHeader.setPlayer(player);
        tournamentListView.setOnItemClickListener(new PlayerTournamentsItemClickListener(this));
        setNoResultsText(activeInstance.getString(StringIds.notournamentsfound));
        new TournamentsLoadTask().execute(player);
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig drawerBuilder = super.createDrawerBuilder();
        drawerBuilder.setLeftPadding(LayoutIds.activity_player_profiletournaments);
        return drawerBuilder;
    }

    private class TournamentsLoadTask extends AsyncTask<Player, Void, ArrayList<Object>>
    {
        @Override
        protected ArrayList<Object> doInBackground(Player... params)
        {
            ArrayList<Object> tList = new ArrayList<Object>();
            SyncRequest sync = new SyncRequest("ENTRYTOURNAMENTSBYMEMBERID");
            sync.appendLicense();
            sync.setCacheTimeout(300);
            // The member id comes from the activity's player field, not from params[0].
            sync.addStringItem("P1MemberID", player.getMemberId());
            if(sync.syncNow() == 0) {
                Node txGroup = XmlDocument.findGroup(sync.getRoot(), "Tournaments");
                if(txGroup != null) {
                    NodeList children = XmlDocument.getChildNodes(txGroup);
                    // Because lastYear starts at 0, the first tournament gets a header whenever
                    // its start year is not 0.
                    int lastYear = 0;
                    for(int i = 0; i < children.getLength(); i++) {
                        Node txNode = children.item(i);
                        Date startDate = XmlDocument.getDateItem(txNode, "StartDate");
                        int year = CommonUtils.getYear(startDate);
                        // a section header is inserted whenever the start year changes
                        if(year != lastYear) {
                            SectionItem item = new SectionItem(""+year);
                            tList.add(item);
                            lastYear = year;
                        }
                        // Headers follow only changes between neighbouring nodes, so the order of
                        // the reply decides the grouping. Start years X, X, Y, X give three
                        // headers (X, Y, X) around four Tournament rows.
                        Tournament t = Tournament.fromNode(txNode);
                        tList.add(t);
                    }
                }
            } else {
                showError(activeInstance.getString(StringIds.errorLoadingData));
                Log.e("PlayerProfileTournament","Failed to load ENTRYTOURNAMENTSBYMEMBERID from sync");
            }
            sync.release();
            return tList;
        }

        protected void onPostExecute(ArrayList<Object> result) {
            if(result.size() > 0) {
                // Clearing and refilling the adapter's own backing list keeps the existing adapter
                // bound. An empty result leaves earlier contents in place.
                tournaments.clear();
                tournaments.addAll(result);
                tournamentAdapter.notifyDataSetChanged();
                hideNoResults();
                tournamentListView.setVisibility(View.VISIBLE);
            } else {
                showNoResults();
                tournamentListView.setVisibility(View.GONE);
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
