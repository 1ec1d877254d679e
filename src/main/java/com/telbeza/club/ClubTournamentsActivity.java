/*
 * Lists the tournaments of one club. onCreate loads the extras that supply club before anything
 * reads it, then sets the header and binds an adapter to an empty list. A background task calls
 * getTournaments and then refills that same list on the UI thread. Between the two steps a spinner
 * shows, and afterward either the list or a no-results view.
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

public class ClubTournamentsActivity extends ParentActivity {
    private ClubTournamentsActivity activity;
    private ArrayList<Object> tournaments = null;
    private VisualArrayAdapter adapter;
    private ListView listView;
    private TextView headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        loadExtras();
        setActionBarTitle(getString(StringIds.leagues));


        tournaments = new ArrayList<>();
        // The adapter wraps this exact list instance, so onPostExecute changes it in place and
        // only needs to notify.
        adapter = new VisualArrayAdapter(activity, 0, tournaments);
        listView = (ListView) findViewById(ViewIds.tListView);
        listView.setAdapter(adapter);

        headerView = (TextView) findViewById(ViewIds.txtClubHeader);
        // Relies on loadExtras having already set club; moving this above loadExtras would read it
        // unset.
        headerView.setText(activity.getString(StringIds.club) + ": " + club.getClubName());

        listView.setOnItemClickListener(new ClubTournamentsItemClickListener(this));
        new LoadTournamentsTask().execute();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();
        builder.setLeftPadding(LayoutIds.activity_club_tournaments);
        return builder;
    }

    /**
     * Moves the network request off the UI thread and shows the spinner until the result is bound.
     */
    private class LoadTournamentsTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            return club.getTournaments();
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // getTournaments never returns null, so addAll needs no guard; an empty result
            // switches to the no-results view.
            tournaments.clear();
            tournaments.addAll(result);

            if (tournaments.size() > 0) {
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
