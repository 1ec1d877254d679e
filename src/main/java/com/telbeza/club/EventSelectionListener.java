/*
 * Shows the statistic for whichever event the event spinner selects. The position indexes the
 * activity's statistics list directly, which works because the spinner's adapter is built over
 * that same list. Clearing the selection changes nothing.
 */
package com.telbeza.club;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.model.TournamentEvent;

class EventSelectionListener implements AdapterView.OnItemSelectedListener {

    final EventSpinnerSetupRunnable owner;

    EventSelectionListener(EventSpinnerSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.activity.showStatistic(
                (TournamentEvent) this.owner.activity.statistics.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
