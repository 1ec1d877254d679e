/*
 * Handles a click on a row of the entry events list. A row holding exactly a TournamentEvent opens
 * TournamentEntryEventActivity, with the tournament and that event as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.model.TournamentEvent;

/**
 * Tournament selected
 * 
 *
 */
class EntryEventsItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Context
	 */
	final TournamentEntryEventsActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	EntryEventsItemClickListener(TournamentEntryEventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object o2 = parent.getAdapter().getItem(position);
		// Rows of any other class are ignored, so only event rows start the activity.
		if (o2.getClass() == TournamentEvent.class) {
			final Intent event = new Intent(activity, TournamentEntryEventActivity.class);
			event.putExtra("tournament", activity.tournament);
			event.putExtra("event", (TournamentEvent)o2);
			activity.startActivity(event);
		}
	}
}
