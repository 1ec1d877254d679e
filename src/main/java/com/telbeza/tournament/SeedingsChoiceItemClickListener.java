/*
 * Handles a click on a row of the seedings choice list. It opens TournamentSeedingActivity for the
 * tournament and the event at the clicked position.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.model.TournamentEvent;

/**
 * Given row selected
 * 
 *
 */
class SeedingsChoiceItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Context
	 */
	final TournamentSeedingsChoiceActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	SeedingsChoiceItemClickListener(TournamentSeedingsChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Open tournament seedings
		final Intent tournamentSeedings = new Intent(activity, TournamentSeedingActivity.class);
		tournamentSeedings.putExtra("tournament", activity.tournament);
		// The position indexes activity.seedings directly rather than the adapter, so the list and
		// the adapter must stay in the same order and length.
		tournamentSeedings.putExtra("event", (TournamentEvent)activity.seedings.get(position));
		activity.startActivity(tournamentSeedings);
	}
}
