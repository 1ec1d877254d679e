/*
 * Shows the locations of the current tournament in a list, loaded once per activity creation.
 * onCreate builds an empty list and an adapter over it, then starts LoadLocationsTask. That task
 * sends a TOURNAMENTLOCATIONS sync request off the UI thread and parses the reply into
 * LocationInfo objects. onPostExecute copies the results into the adapter's list, chooses between
 * the list and the no-results view, and refreshes the adapter.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.location.LocationInfo;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Tournament -> Locations
 */
public class TournamentLocationsActivity extends TournamentParentActivity {

    private VisualArrayAdapter adapter;

    /**
     * Set in onCreate. The background task reads it to look up string resources.
     */
    public static TournamentLocationsActivity currentLocationsActivity = null;

    /**
     * Backing list for adapter. It is filled in place rather than replaced, so the adapter keeps
     * pointing at the data it shows.
     */
    private ArrayList<Object> locations = null;
    private ListView          listView  = null;

    private TextView noResultsView5;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        currentLocationsActivity = this;

        // Must run before the task starts, because doInBackground reads the tournament code from
        // the inherited tournament field.
        loadExtras();

        setActionBarTitle(getString(StringIds.locations));

        locations = new ArrayList<Object>();
        adapter = new VisualArrayAdapter(this, 0, locations);
        listView = (ListView) findViewById(ViewIds.ListView);
        listView.setAdapter(adapter);
        noResultsView5 = (TextView) findViewById(ViewIds.noresults);

        listView.setOnItemClickListener(new LocationsItemClickListener(this));

        // Raises the list's bottom margin by the inherited sliderOffset, so the list ends that far
        // above the bottom of its parent.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        margin.bottomMargin = TournamentLocationsActivity.this.sliderOffset;
        listView.setLayoutParams(margin);

        LoadLocationsTask task = new LoadLocationsTask();
        task.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();
        builder.setLeftPadding(LayoutIds.activity_tournament_listviewactivity);
        return builder;
    }

    private class LoadLocationsTask extends AsyncTask<Void, Void, ArrayList<LocationInfo>> {

        @Override
        protected ArrayList<LocationInfo> doInBackground(Void... params) {

            ArrayList<LocationInfo> locations = new ArrayList<LocationInfo>();

            SyncRequest sync = new SyncRequest("TOURNAMENTLOCATIONS");
            sync.appendLicense();
            sync.addStringItem("TournamentCode", TournamentLocationsActivity.this.tournament.getTournamentCode());
            sync.addStringItem("CountryCode", ApplicationController.getAppConfig().getDefaultCountryCode());
            sync.addStringItem("LCID",        currentLocationsActivity.getString(StringIds.LCID));
            int result = sync.syncNow();

            // The code treats a return value of 0 as success; any other value takes the error
            // branch, and an empty list is returned.
            if (result == 0) {
                Node locationsNode = XmlDocument.findGroup(sync.getRoot(), "Locations");
                // If the reply has no Locations group, the result stays empty and the no-results
                // view is chosen.
                if (locationsNode != null) {
                    NodeList nl = XmlDocument.getChildNodes(locationsNode);
                    for (int i = 0; i < nl.getLength(); i++) {
                        LocationInfo l = LocationInfo.fromNode(nl.item(i));
                        // Only entries with a positive id are kept. A child node that parses to id
                        // 0 or below is skipped.
                        if (l.getId() > 0) {
                            locations.add(l);
                        }
                    }
                }
            } else {
                showError(currentLocationsActivity.getString(StringIds.errorLoadingData));
                Log.e("TournamentLocationsActivity", "Failed to load TOURNAMENTLOCATIONS from sync");
            }

            return locations;
        }

        @Override
        protected void onPostExecute(ArrayList<LocationInfo> results) {

            // Clears and refills the same list the adapter was built over, instead of assigning a
            // new list. notifyDataSetChanged below then shows the new rows.
            TournamentLocationsActivity.this.locations.clear();
            TournamentLocationsActivity.this.locations.addAll(results);

            if (TournamentLocationsActivity.this.locations.size() > 0) {
                switchViews(noResultsView5, listView);
            } else {
                switchViews(listView, noResultsView5);
            }

            adapter.notifyDataSetChanged();
            hideSpinner();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showSpinner();
        }
    }
}
