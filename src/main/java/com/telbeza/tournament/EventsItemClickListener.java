/*
 * Handles a click on a row of the tournament events list. A row holding exactly a TournamentEvent
 * opens TournamentDrawsActivity, with the tournament and the event as extras.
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
class EventsItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Context
	 */
	final TournamentEventsActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	EventsItemClickListener(TournamentEventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object o2 = parent.getAdapter().getItem(position);
		// An exact class match is needed; any other row item does nothing.
		if (o2.getClass() == TournamentEvent.class) {
			final Intent event = new Intent(activity, TournamentDrawsActivity.class);
			event.putExtra("tournament", activity.tournament);
			event.putExtra("event", (TournamentEvent)o2);
			activity.startActivity(event);
		}
	}
}
