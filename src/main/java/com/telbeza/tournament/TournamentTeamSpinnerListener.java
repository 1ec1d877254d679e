package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.model.TournamentEvent;

/**
 * Reacts to spinner selections by loading the teams of the selected event.
 */
class TournamentTeamSpinnerListener implements AdapterView.OnItemSelectedListener {

    final TournamentTeamsActivity activity;


    TournamentTeamSpinnerListener(final TournamentTeamsActivity activity) {
        this.activity = activity;
    }


    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Object o = parent.getItemAtPosition(pos);
        // Only entries whose class is exactly TournamentEvent start a load; each selection starts
        // a new TeamsLoadTask.
        if (o.getClass() == TournamentEvent.class) {
            activity.new TeamsLoadTask().execute((TournamentEvent) o);
        }
    }


    public void onNothingSelected(AdapterView<?> parent) {
        // don't care
    }

}
