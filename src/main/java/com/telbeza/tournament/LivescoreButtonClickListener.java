/*
 * When the livescore button is clicked, opens LivescoreActivity for the owner's tournament. The
 * tournament is passed as the "tournament" extra and the activity is started through the owner.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.livescore.LivescoreActivity;

/**
 * Livescore button clicked
 * 
 *
 */
class LivescoreButtonClickListener implements View.OnClickListener {
	/**
	 * Current context
	 */
	final TournamentSingleActivity owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	LivescoreButtonClickListener(TournamentSingleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		final Intent scheduleIntent = new Intent(owner.activity, LivescoreActivity.class);
		scheduleIntent.putExtra("tournament", owner.tournament);
		owner.startActivity(scheduleIntent);
	}
}
