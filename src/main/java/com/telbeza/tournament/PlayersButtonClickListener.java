/*
 * When the players button is clicked, opens TournamentPlayersActivity, with the owner's tournament
 * as the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Players button clicked
 * 
 *
 */
class PlayersButtonClickListener implements View.OnClickListener {
	/**
	 * Current context
	 */
	final TournamentSingleActivity owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	PlayersButtonClickListener(TournamentSingleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		final Intent scheduleIntent = new Intent(owner.activity, TournamentPlayersActivity.class);
		scheduleIntent.putExtra("tournament", owner.tournament);
		owner.startActivity(scheduleIntent);
	}
}
