/*
 * Lists the matches played at one tournament location. onCreate reads the extras, links the
 * tournament to the location, configures the list and starts LoadMatchesTask. The task shows a
 * spinner, calls LocationInfo.loadMatches off the main thread, then fills the list through
 * VisualArrayAdapter or shows the no-results state.
 */
package com.telbeza.location;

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

public class TournamentLocationMatchesActivity extends TournamentParentActivity
{
    private ListView matchesList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;
        loadExtras();
        if (location!=null) {
            setActionBarTitle(location.getName());
            // loadMatches needs the tournament's code; without this call it logs an error and
            // returns an empty list, so the no-results state is shown.
            if (tournament!=null) location.setTournament(tournament);
        }
        matchesList = (ListView)findViewById(ViewIds.matchesListView);
        matchesList.setOnItemClickListener(new MatchItemClickListener(this));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)matchesList.getLayoutParams();
        // Sets the list's bottom margin to sliderOffset, taken from the parent activity.
        params.bottomMargin=sliderOffset;
        matchesList.setLayoutParams(params);
        new LoadMatchesTask().execute();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig layoutBuilder = super.createDrawerBuilder();
        layoutBuilder.setLeftPadding(LayoutIds.activity_location_matches);
        return layoutBuilder;
    }

    private class LoadMatchesTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected ArrayList<Object> doInBackground (Void...unused){
            ArrayList<Object> results = new ArrayList<>();
            results.addAll(location.loadMatches());
            return results;
        }
        @Override
        protected void onPostExecute (ArrayList < Object > results) {
            matchesList.setAdapter(new VisualArrayAdapter(instance,0,results));
            if (results.size()>0) {
                matchesList.setVisibility(View.VISIBLE);
                hideNoResults();
            }
            else {
                matchesList.setVisibility(View.GONE);
                showNoResults();
            }
            // The spinner shown in onPreExecute is hidden in both branches.
            hideSpinner();
        }

        @Override
        protected void onPreExecute () {
            showSpinner();
        }
    }
}
