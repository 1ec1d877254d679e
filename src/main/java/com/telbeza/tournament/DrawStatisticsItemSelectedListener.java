/*
 * Reacts to spinner selection on the draw statistics screen. When the chosen item is exactly a
 * TournamentEvent, the activity updates its statistics for that event.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.model.TournamentEvent;

/**
 * Draw selected
 * 
 *
 */
class DrawStatisticsItemSelectedListener implements AdapterView.OnItemSelectedListener {
	/**
	 * Activity
	 */
	final TournamentDrawStatisticsActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	DrawStatisticsItemSelectedListener(TournamentDrawStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		final Object o2 = parent.getAdapter().getItem(position);
		if (o2.getClass() == TournamentEvent.class) {
			activity.updateStatistics((TournamentEvent)o2);
		}
	}

	/**
	 * Clearing the selection leaves the statistics currently shown unchanged.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
