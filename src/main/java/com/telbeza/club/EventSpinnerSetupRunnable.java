/*
 * Sets up the event spinner on the statistics screen. It wraps the activity's statistics list in a
 * new StatisticsAdapter and keeps that adapter on the activity. It attaches the adapter to the
 * spinner and then adds a selection listener that reads the same list by position.
 */
package com.telbeza.club;

import android.widget.Spinner;

import app.res.LayoutIds;
import app.res.ViewIds;

class EventSpinnerSetupRunnable implements Runnable {

    final ClubStatisticsActivity activity;

    EventSpinnerSetupRunnable(ClubStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Spinner eventSpinner = (Spinner) activity.findViewById(ViewIds.eventSpinner);
        activity.statsAdapter = activity.new StatisticsAdapter(ClubStatisticsActivity.instance2,
                LayoutIds.spinner_item_event, activity.statistics);
        eventSpinner.setAdapter(activity.statsAdapter);
        activity.statsAdapter.notifyDataSetChanged();
        eventSpinner.setOnItemSelectedListener(new EventSelectionListener(this));
    }
}
