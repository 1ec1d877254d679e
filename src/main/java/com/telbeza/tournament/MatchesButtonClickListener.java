/*
 * When the matches button is clicked, opens TournamentMatchesActivity, with the owner's tournament
 * as the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Clicked on matches
 * 
 *
 */
class MatchesButtonClickListener implements View.OnClickListener {
	/**
	 * Current context
	 */
	final TournamentSingleActivity owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	MatchesButtonClickListener(TournamentSingleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		final Intent matchesIntent = new Intent(owner.activity, TournamentMatchesActivity.class);
		matchesIntent.putExtra("tournament", owner.tournament);
		owner.startActivity(matchesIntent);
	}
}
