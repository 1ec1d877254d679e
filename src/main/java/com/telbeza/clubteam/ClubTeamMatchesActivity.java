/*
 * Lists the club team's matches in a ListView. onCreate reads the extras, sets the team's
 * tournament, hooks item clicks to MatchItemClickListener and reserves sliderOffset below the
 * list, then starts LoadMatchesTask. The task copies clubTeam.getMatches() into a new list off the
 * UI thread and, back on it, binds an adapter and shows either the list or the no-results view.
 */
package com.telbeza.clubteam;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.ViewIds;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;

public class ClubTeamMatchesActivity extends TournamentParentActivity {
    public static ClubTeamMatchesActivity activeInstance;

    private ListView matchesListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activeInstance = this;

        loadExtras();


        setActionBarTitle(clubTeam.getName());

        // Always replaces the team's tournament with the activity's, unlike ClubTeamActivity,
        // which only fills a missing one.
        this.clubTeam.setTournament(this.tournament);

        matchesListView = (ListView) findViewById(ViewIds.matchesListView);
        matchesListView.setOnItemClickListener(new MatchItemClickListener(this));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) matchesListView.getLayoutParams();
        // The same bottom margin adjustment is made on the standings, statistics and players
        // screens.
        params.bottomMargin = sliderOffset;
        matchesListView.setLayoutParams(params);

        new LoadMatchesTask().execute();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private class LoadMatchesTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            //Show spinner
            showSpinner();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... meh) {
            ArrayList<Object> objects = new ArrayList<Object>();
            // Copies into a new list, so the adapter gets its own ArrayList rather than the one
            // getMatches returns.
            objects.addAll(clubTeam.getMatches());
            return objects;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            VisualArrayAdapter adapter = new VisualArrayAdapter(activeInstance, result);
            adapter.setFilterFlags(VisualArrayAdapter.ViewTypeFlags.FLAG_BIT_8);

            matchesListView.setAdapter(adapter);

            // An empty list hides the ListView and shows the no-results view instead.
            if (result.size() > 0) {
                matchesListView.setVisibility(View.VISIBLE);
                hideNoResults();
            } else {
                matchesListView.setVisibility(View.GONE);
                showNoResults();
            }

            //Hide spinner
            hideSpinner();
        }
    }


    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig tableBuilder = super.createDrawerBuilder();
        tableBuilder.setLeftPadding(LayoutIds.activity_clubteam_matches);

        return tableBuilder;
    }
}
