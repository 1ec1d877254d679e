/*
 * Lists a player's head-to-head records, grouped under one section per opponent entry returned by
 * the server. Head2HeadLoader sends a PLAYERHEAD2HEAD request with the player code and locale,
 * then walks the returned group. Each child adds a SectionItem with its Name. Each of that child's
 * "group" children whose ID is "Team" then adds a Team pairing this screen's player with the
 * opponent parsed from the child. onPostExecute shows the flattened list without images, or the
 * no-results view when nothing was parsed, and row taps go to HeadToHeadItemClickListener.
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
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PlayerHead2HeadActivity extends ParentActivity {

    /**
     * Set in onCreate and used by the loader for localized strings and as the adapter's context.
     */
    public static PlayerHead2HeadActivity instance;
    private ListView teamListView;
    private playerHeaderView headerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        loadExtras();

        // toolbar title
        String title = instance.getString(StringIds.head2head);
        title += ": " + player.getDisplayName();
        setActionBarTitle(title);

        headerView = (playerHeaderView)findViewById(ViewIds.window_player_header);
        headerView.setPlayer(player);

        teamListView = (ListView)findViewById(ViewIds.teamListView);
        // The listener is attached before loading starts, so it is already in place when
        // onPostExecute sets the adapter.
        teamListView.setOnItemClickListener(new HeadToHeadItemClickListener(this));

        new Head2HeadLoader().execute(player);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();

        //  1. create the activity "view"
        builder.setLeftPadding(LayoutIds.activity_player_profile_head2head);

        return builder;
    }


    private class Head2HeadLoader extends AsyncTask<Player, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showSpinner();
        }

        @Override
        protected ArrayList<Object> doInBackground(Player... players) {

            Player player = players[0];
            ArrayList<Object> items = new ArrayList<>();

            SyncRequest sync = new SyncRequest("PLAYERHEAD2HEAD");
            sync.appendLicense();
            // Gives this request a cache timeout of 300; the biography request sets none.
            sync.setCacheTimeout(300);
            sync.addStringItem("PlayerCode", player.getPlayerCode());
            sync.addStringItem("LCID", instance.getString(StringIds.LCID));

            int result = sync.syncNow();
            if (result == 0) {

                Node node = sync.getGroup();
                if (node != null) {

                    Node xnode;
                    NodeList xnode_children;

                    NodeList children = XmlDocument.getChildNodes(node);
                    for (int c = 0; c < children.getLength(); c++) {
                        // The outer node variable is reused for each child, so after the loop
                        // starts it no longer points at the group.
                        node = children.item(c);

                        SectionItem section = new SectionItem();
                        section.setText(XmlDocument.getStringAttribute(node, "Name"));
                        items.add(section);

                        // Stays null when the child has no PlayerCode attribute, and the teams
                        // under that section then get a null secondary player.
                        Player opponent = null;
                        if (XmlDocument.getStringAttribute(node, "PlayerCode") != null) {
                            opponent = Player.fromNode(node);
                        }

                        xnode_children = XmlDocument.getChildNodes(node);
                        for (int d = 0; d < xnode_children.getLength(); d++) {
                            xnode = xnode_children.item(d);

                            // Only element children named "group" (in any case) whose ID is "Team"
                            // produce rows; other children are skipped, so a section can end up
                            // with no teams beneath it.
                            if (xnode.getNodeName().equalsIgnoreCase("group"))
                            {
                                String nodeId = XmlDocument.getAttribute2(xnode, "ID");

                                if (nodeId.equalsIgnoreCase("Team")) {

                                    // Team.parse reads the group, and the setters that follow
                                    // overwrite the primary and secondary slots with this screen's
                                    // player and the section's opponent. They then fill the third
                                    // and fourth slots from the team's own parsed first and second
                                    // players.
                                    Team team = Team.parse(xnode);

                                    // set primary/secondary players
                                    team.setPrimaryPlayer(player);
                                    team.setSecondaryPlayer(opponent);
                                    // set third/fourth players
                                    team.setThirdPlayer(team.getFirstPlayer());
                                    team.setFourthPlayer(team.getSecondPlayer());

                                    items.add(team);
                                }
                            }

                        }
                    }
                }
            } else {
                showError(instance.getString(StringIds.errorLoadingData));
                Log.e("PlayerHead2HeadActivity", "Failed to load playerhead2head from sync");
            }

            sync.release();

            return items;

        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {

            // Section headers count as items, so a result holding only headers still shows the
            // list rather than the no-results view.
            if (result.size() > 0) {

                VisualArrayAdapter arrayAdapter = new VisualArrayAdapter(instance, result);
                // FLAG_NO_IMAGE is set on the adapter before it is attached to the list.
                arrayAdapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_NO_IMAGE);
                teamListView.setAdapter(arrayAdapter);

                teamListView.setVisibility(View.VISIBLE);

                hideNoResults();
            } else {

                showNoResults();

                teamListView.setVisibility(View.GONE);
            }

            hideSpinner();

        }

    }


}
