/*
 * Lists every player of a tournament, grouped under headings taken from the first letter of each
 * last name. onCreate binds an adapter and calls startLoadingPlayers, which starts a plain
 * background thread with PlayersLoadRunnable and shows a spinner. loadPlayers performs a blocking
 * sync request, rebuilds items, signals an empty result through handler4, and posts updateRunnable
 * to the UI thread on every path.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentPlayersActivity extends TournamentParentActivity
{

    public static TournamentPlayersActivity instance14;
    ArrayList<Object> items = null;

    VisualArrayAdapter adapter;
    ListView listView;

    /**
     * Receives message 0 from loadPlayers when no rows were built, so the no-results handling runs
     * on the thread that owns this handler.
     */
    Handler handler4 = new NoResultsHandler(this);

    final void loadPlayers()
    {
        // A null tournament or code skips the request and only reports an error; a non-null but
        // empty code reaches the inner else branch instead.
        if (tournament != null && tournament.getTournamentCode() != null)
        {
            items = new ArrayList<>();
            items.removeAll(items);

            if(!TextUtils.isEmpty(tournament.getTournamentCode()))
            {
                SyncRequest request = new SyncRequest("DOWNLOADTOURNAMENTPLAYERSOVERVIEW");
                request.appendLicense();
                request.addStringItem("TournamentCode", tournament.getTournamentCode());
                int result = request.syncNow();
                if (result == 0)
                {
                    Node group = request.getGroup();
                    if (group != null)
                    {
                        // Holds the current and previous heading letters. For example, Adams,
                        // Baker, brown gives headings A and B, with brown under B, because the
                        // comparison ignores case.
                        String firstLetterLastName = "";
                        String firstLetterLastName2 = "";

                        NodeList nodeList1 = XmlDocument.getChildNodes(group);
                        for(int i = 0; i < nodeList1.getLength(); i++)
                        {
                            Node node = nodeList1.item(i);
                            String lastname = XmlDocument.getStringAttribute(node, "LastName");
                            // An empty last name leaves the letter unchanged, so that player stays
                            // under the previous heading; if the first player has none, no heading
                            // is added at all.
                            if(!TextUtils.isEmpty(lastname))
                            {
                                firstLetterLastName = lastname.substring(0, 1);
                            }

                            // New section header whenever the first letter of the last name changes
                            if(!firstLetterLastName.equalsIgnoreCase(firstLetterLastName2))
                            {
                                items.add(new SectionItem(firstLetterLastName));
                            }

                            Player player1 = Player.fromNode(node);
                            player1.setPhotoEnabled(Tournament.canShow(tournament, null));
                            items.add(player1);

                            firstLetterLastName2 = firstLetterLastName;
                        }
                    }
                } else
                {
                    showError(instance14.getString(StringIds.errorLoadingData));
                    Log.e("TournamentPlayersActivity", "Failed to load data from sync");
                }
                request.release();
            }
            else
            {
                showError(instance14.getString(StringIds.errorLoadingData));
                Log.e("TournamentPlayersActivity", "Cannot load tournament players from sync, tournamentcode is empty");
            }

            // Runs on the loading thread, which is why the signal goes through the handler.
            if (items.size() == 0)
            {
                handler4.sendEmptyMessage(0);
            }

        } else
        {
            showError(instance14.getString(StringIds.errorLoadingData));
        }
        // Posted after success, failure and an empty code alike, so the refresh task always runs.
        runOnUiThread(updateRunnable);
    }

    /**
     * The thread starts before the list is hidden, so these UI calls run alongside the load.
     */
    public void startLoadingPlayers()
    {
        loadRunnable = new PlayersLoadRunnable(this);
        Thread thread = new Thread(null, loadRunnable, "MagentoBackground");
        thread.start();

        listView.setVisibility(View.INVISIBLE);
        showSpinner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance14 = this;

        loadExtras();

        setActionBarTitle(getString(StringIds.players));

        items = new ArrayList<>();
        adapter = new VisualArrayAdapter(instance14, 0, items);

        listView = (ListView) findViewById(ViewIds.ListView);
        listView.setAdapter(adapter); // bind data backing store
        listView.setOnItemClickListener(new PlayersItemClickListener(this));
        startLoadingPlayers();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        params.bottomMargin = sliderOffset;
        listView.setLayoutParams(params);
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
        config.setLeftPadding(LayoutIds.activity_tournament_listviewactivity);
        return config;
    }

    private Runnable loadRunnable;
    private Runnable updateRunnable = new PlayersRefreshTask(this);

}
