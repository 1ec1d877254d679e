/*
 * Shows a player's biography as a list of name/value rows fetched from the server. onCreate puts
 * the player's display name in the title, fills the shared player header and starts
 * BiographyLoader. The loader shows a spinner, sends a PLAYERBIOGRAPHYOVERVIEW request off the UI
 * thread and turns each child of the returned group into a BiographyItem. onPostExecute then binds
 * the rows to the list or shows the no-results state, and hides the spinner either way.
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
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PlayerBiographyActivity extends ParentActivity {

    /**
     * Assigned in onCreate; the loader reads localized strings and builds its adapter through this
     * reference.
     */
    public static PlayerBiographyActivity instance;
    private ListView teamListView;
    private playerHeaderView headerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Runs before the title and header below read the inherited player field.
        loadExtras();

        // toolbar title
        String title = instance.getString(StringIds.matches);
        title += ": " + player.getDisplayName();
        setActionBarTitle(title);

        headerView = (playerHeaderView)findViewById(ViewIds.window_player_header);
        headerView.setPlayer(player);

        teamListView = (ListView)findViewById(ViewIds.teamListView);

        // The player is passed as the task argument, so doInBackground reads it from players[0]
        // rather than from the activity.
        new BiographyLoader().execute(player);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();

        //  1. create the activity "view"
        builder.setLeftPadding(LayoutIds.activity_player_profile_biography);

        return builder;
    }


    private class BiographyLoader extends AsyncTask<Player, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showSpinner();
        }

        @Override
        protected ArrayList<Object> doInBackground(Player... players) {

            Player player = players[0];
            ArrayList<Object> items = new ArrayList<>();

            // The request carries the license, the locale id string and the player code; on a
            // nonzero result no items are added, so the list comes back empty.
            SyncRequest sync = new SyncRequest("PLAYERBIOGRAPHYOVERVIEW");
            sync.appendLicense();
            sync.addStringItem("LCID", instance.getString(StringIds.LCID));
            sync.addStringItem("PlayerCode", player.getPlayerCode());

            int result = sync.syncNow();
            if (result == 0) {

                Node node = sync.getGroup();
                if (node != null) {

                    Node childNode;

                    NodeList children = XmlDocument.getChildNodes(node);
                    for (int c = 0; c < children.getLength(); c++) {
                        childNode = children.item(c);

                        // One row per child node, in server order, taken from its Name and Value
                        // attributes; a group with no children also yields an empty list.
                        BiographyItem biographyItem = new BiographyItem();
                        biographyItem.setName(XmlDocument.getStringAttribute(childNode, "Name"));
                        biographyItem.setValue(XmlDocument.getStringAttribute(childNode, "Value"));
                        items.add(biographyItem);
                    }
                }
            } else {
                showError(instance.getString(StringIds.errorLoadingData));
                Log.e("PlayerBiographyActivity", "Failed to load from sync");
            }

            // Reached after both the success and the failure path, so the request is released
            // before the list is returned.
            sync.release();

            return items;

        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {

            // An empty result, whether from a failed request or an empty group, hides the list and
            // shows the no-results view instead.
            if (result.size() > 0) {

                VisualArrayAdapter arrayAdapter = new VisualArrayAdapter(instance, result);
                teamListView.setAdapter(arrayAdapter);

                hideNoResults();

                teamListView.setVisibility(View.VISIBLE);
            } else {
                showNoResults();

                teamListView.setVisibility(View.GONE);
            }

            hideSpinner();

        }

    }


}
