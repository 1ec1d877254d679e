/*
 * Lists the club team's statistics under a header with the team name and, when draw info exists,
 * the draw name in parentheses. onCreate reads the extras, sets the team's tournament, fills the
 * header, reserves sliderOffset below the list, then starts LoadStatisticsTask. The task copies
 * clubTeam.getStatistics() into a new list, and onPostExecute binds it to an adapter, showing the
 * list or, when empty, the no-results view.
 */
package com.telbeza.clubteam;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.ViewIds;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentParentActivity;

import java.util.ArrayList;

public class ClubTeamStatisticsActivity extends TournamentParentActivity {
    public static ClubTeamStatisticsActivity activeInstance;

    private TextView headerView;
    private ListView statisticsListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;

        loadExtras();


        clubTeam.setTournament(tournament);

        setActionBarTitle(clubTeam.getName());

        String headerText = clubTeam.getName();
        // Example: name 'Team A' with draw 'Pool 2' gives 'Team A (Pool 2)'.
        if (clubTeam.getDrawInfo() != null)
            headerText = headerText + " (" + clubTeam.getDrawInfo().getDisplayName() + ")";
        headerView = (TextView) findViewById(ViewIds.txtHeader);
        headerView.setText(headerText);

        statisticsListView = (ListView) findViewById(ViewIds.statisticsListView);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) statisticsListView.getLayoutParams();
        params.bottomMargin = sliderOffset;
        statisticsListView.setLayoutParams(params);

        new LoadStatisticsTask().execute();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private class LoadStatisticsTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            showSpinner();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... meh) {
            ArrayList<Object> objects = new ArrayList<Object>();
            // Copies into a new list so the adapter gets its own ArrayList rather than the one
            // getStatistics returns.
            objects.addAll(clubTeam.getStatistics());
            return objects;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // No item click listener is set on this list, unlike the matches and standings
            // screens.
            statisticsListView.setAdapter(new VisualArrayAdapter(activeInstance, 0, result));
            // An empty list hides the ListView and shows the no-results view instead.
            if (result.size() > 0) {
                statisticsListView.setVisibility(View.VISIBLE);
                hideNoResults();
            } else {
                statisticsListView.setVisibility(View.GONE);
                showNoResults();
            }

            hideSpinner();
        }
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig tableBuilder = super.createDrawerBuilder();
        tableBuilder.setLeftPadding(LayoutIds.activity_clubteam_statistics);

        return tableBuilder;
    }
}
