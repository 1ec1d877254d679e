/*
 * Lists a club's league teams or divisions. onCreate reads the optional navOption extra to pick
 * the mode and title, binds an adapter to the shared items list, wires item clicks and starts
 * LoadItemsTask. The task shows a spinner, fetches club.getLeagueTeams() on a background thread,
 * and then refills items in place on the UI thread, so the adapter, which holds the same list,
 * sees the change after notifyDataSetChanged.
 */
package com.telbeza.club;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.VisualArrayAdapter;

import java.util.ArrayList;

public class ClubLeagueTeamsActivity extends ParentActivity {
    private ListView listView;
    private TextView clubHeader;

    /**
     * Items list
     */
    private ArrayList<Object> items = null;

    /**
     * List adapter
     */
    private VisualArrayAdapter adapter;

    public static int DIVISIONS_MODE = 1;
    public static int TEAMS_MODE = 2;

    /**
     * Defaults to DIVISIONS_MODE, and only a positive navOption extra replaces it, so any positive
     * value is accepted as the mode, not just 1 or 2.
     */
    int mode = DIVISIONS_MODE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadExtras();

        //check intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 for a missing key, which keeps the default mode; for example,
            // navOption 2 sets TEAMS_MODE and the title becomes the teams string.
            int navOption = extras.getInt("navOption");
            if (navOption > 0) {
                mode = navOption;
            }
        }

        // Any mode other than TEAMS_MODE, such as 1 or 3, gets the divisions title.
        setActionBarTitle(getString(mode == TEAMS_MODE ? StringIds.teams : StringIds.divisions));

        //setup list view
        items = new ArrayList<>();
        // The adapter keeps a reference to items, so the list must be changed in place, not
        // reassigned, for updates to appear.
        adapter = new VisualArrayAdapter(this, 0, items);
        adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_2);

        listView = (ListView)findViewById(ViewIds.teamListView);
        listView.setAdapter(adapter);

        clubHeader = (TextView)findViewById(ViewIds.txtClubHeader);
        clubHeader.setText(getString(StringIds.club) + ": " + club.getClubName());

        listView.setOnItemClickListener(new ClubLeagueTeamsItemClickListener(this));

        new LoadItemsTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Configures the table with this activity's layout.
     */
    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig tableConfig =  super.createDrawerBuilder();
        tableConfig.setLeftPadding(LayoutIds.activity_club_leagueteams);
        return tableConfig;
    }

    private class LoadItemsTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            return club.getLeagueTeams();
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // Runs on the UI thread; clearing first makes the new result replace the old contents
            // rather than add to them, and addAll needs a non-null result.
            items.clear();
            items.addAll(result);

            // An empty result hides the list and shows the no-results view instead.
            if (items.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                hideNoResults();
            } else {
                listView.setVisibility(View.GONE);
                showNoResults();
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
