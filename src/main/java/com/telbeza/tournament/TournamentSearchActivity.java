/*
 * Searches one tournament by free text and shows clubs, teams and players in separate sections.
 * doSearch reads the query on the UI thread and runs a SearchHideKeyboardTask on a new thread.
 * search(query) performs a blocking TOURNAMENTFIND request and rebuilds items. It then posts
 * resultRunnable to the UI thread. Rows mix SectionItem headings, Club, ClubTeam and Player
 * objects, and plain String messages for sections that came back empty.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.player.Player;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentSearchActivity extends TournamentParentActivity
{
    public static TournamentSearchActivity instance15;
    ArrayList<Object> items = null;

    VisualArrayAdapter adapter;
    ListView listView;

    EditText searchText;
    private ImageButton searchButton;

    /**
     * Runs on a background thread. It needs a non-null tournament because its code is read
     * unconditionally for the request.
     */
    final void search(String query)
    {
        items = new ArrayList<>();
        items.removeAll(items);


        {
            SyncRequest request = new SyncRequest("TOURNAMENTFIND");
            request.appendLicense();
            request.addStringItem("TournamentCode", tournament.getTournamentCode());
            request.addStringItem("Query", query);

            int result = request.syncNow();
            if(result == 0)
            {
                Node node = request.getRoot();
                if(node != null)
                {
                    // Each child of the response root is examined; only elements named group whose
                    // ID attribute is clubs, teams or players produce rows, matched
                    // case-insensitively, in the order the server sends them.
                    NodeList nodes = XmlDocument.getChildNodes(node);
                    for (int i = 0; i < nodes.getLength(); i++)
                    {
                        if(nodes.item(i).getNodeName().equalsIgnoreCase("group") && XmlDocument.getAttribute2(nodes.item(i), "ID").equalsIgnoreCase("clubs"))
                        {
                            SectionItem header = new SectionItem();
                            header.setText(instance15.getString(StringIds.clubs));
                            items.add(header);

                            NodeList nodes2 = XmlDocument.getChildNodes(nodes.item(i));
                            for(int j = 0; j < nodes2.getLength(); j++)
                            {
                                Club club = Club.fromNode(nodes2.item(j));
                                items.add(club);
                            }

                            // A matched group with no children still gets its heading, followed by
                            // a formatted "none found" string, so each returned section is visible
                            // even when empty.
                            if(nodes2.getLength() == 0)
                            {
                                items.add(String.format(instance15.getString(StringIds.noXFound), instance15.getString(StringIds.clubs)));
                            }
                        }
                        else if(nodes.item(i).getNodeName().equalsIgnoreCase("group") && XmlDocument.getAttribute2(nodes.item(i), "ID").equalsIgnoreCase("teams"))
                        {
                            SectionItem header = new SectionItem();
                            header.setText(instance15.getString(StringIds.teams));
                            items.add(header);

                            NodeList nodes2 = XmlDocument.getChildNodes(nodes.item(i));
                            for(int j = 0; j < nodes2.getLength(); j++)
                            {
                                Node node2 = (Node)nodes2.item(j);
                                ClubTeam team =  ClubTeam.parseTeam(node2);
                                // The same node is parsed twice, once as a team and once as its
                                // club.
                                team.setClub(Club.fromNode(node2));

                                items.add(team);
                            }

                            if(nodes2.getLength() == 0)
                            {
                                items.add(String.format(instance15.getString(StringIds.noXFound), instance15.getString(StringIds.teams)));
                            }
                        }
                        else if(nodes.item(i).getNodeName().equalsIgnoreCase("group") && XmlDocument.getAttribute2(nodes.item(i), "ID").equalsIgnoreCase("players"))
                        {
                            SectionItem header = new SectionItem();
                            header.setText(instance15.getString(StringIds.players));
                            items.add(header);

                            NodeList nodes2 = XmlDocument.getChildNodes(nodes.item(i));
                            for(int j = 0; j < nodes2.getLength(); j++)
                            {
                                Node node2 = (Node)nodes2.item(j);
                                Player player1 = Player.fromNode(node2);
                                // Player rows are also parsed as a club from the same node, and
                                // the photo flag comes from Tournament.canShow.
                                player1.setClub(Club.fromNode(node2));
                                player1.setPhotoEnabled(Tournament.canShow(tournament, null));

                                items.add(player1);
                            }

                            if(nodes2.getLength() == 0)
                            {
                                items.add(String.format(instance15.getString(StringIds.noXFound), instance15.getString(StringIds.players)));
                            }
                        }
                    }
                }

            }
            else
            {
                // A failed request leaves items empty apart from any error display; resultRunnable
                // is still posted below.
                showError(instance15.getString(StringIds.errorLoadingData));
                Log.e("TournamentSearchActivity", "Failed to load data from sync");
            }

            request.release();
        }

        // Posted after success and failure alike.
        runOnUiThread(resultRunnable);
    }

    /**
     * Replaced on each doSearch; resultRunnable is created once and reused for every search.
     */
    private Runnable searchRunnable;
    private Runnable resultRunnable = new SearchResultsRefreshTask(this);

    public void doSearch(View search)
    {
        // Read on the UI thread before the thread starts, so the background work never touches the
        // EditText.
        String query = searchText.getText().toString();
        searchRunnable = new SearchHideKeyboardTask(this, query);
        Thread thread = new Thread(null, searchRunnable, "MagentoBackground");
        thread.start();

        listView.setVisibility(View.INVISIBLE);
        showSpinner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance15 = this;

        loadExtras();

        setActionBarTitle(getString(StringIds.search));

        searchText = (EditText) instance15.findViewById(ViewIds.searchText);
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchButton = (ImageButton) instance15.findViewById(ViewIds.btnSearch);
        searchButton.setOnClickListener(new SearchButtonClickListener(this));

        items = new ArrayList<>();

        adapter = new VisualArrayAdapter(this, 0, items);
        // Combines two view-type filter bits, where the player screen uses only one of them.
        adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_1 | VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_6);

        listView = (ListView) findViewById(ViewIds.searchListView);
        listView.setAdapter(adapter); // bind data backing store
        // The adapter's empty state is shown through android.R.id.empty before any search has run.
        listView.setEmptyView(findViewById(android.R.id.empty));
        listView.setOnItemClickListener(new SearchItemClickListener(this));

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
        config.setLeftPadding(LayoutIds.activity_tournament_search);
        return config;
    }

}
