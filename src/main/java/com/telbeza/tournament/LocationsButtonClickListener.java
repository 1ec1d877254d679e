/*
 * When the locations button is clicked, opens TournamentLocationsActivity, with the owner's
 * tournament as the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Locations button clicked
 * 
 *
 */
class LocationsButtonClickListener implements View.OnClickListener {
	/**
	 * Current context
	 */
	final TournamentSingleActivity owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	LocationsButtonClickListener(TournamentSingleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		final Intent scheduleIntent = new Intent(owner.activity, TournamentLocationsActivity.class);
		scheduleIntent.putExtra("tournament", owner.tournament);
		owner.startActivity(scheduleIntent);
	}
}
