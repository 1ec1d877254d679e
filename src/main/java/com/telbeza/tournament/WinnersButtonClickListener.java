/*
 * When the winners button is clicked, opens TournamentWinnersActivity, with the owner's tournament
 * as the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Winners clicked
 * 
 *
 */
class WinnersButtonClickListener implements View.OnClickListener {
	/**
	 * Current context
	 */
	final TournamentSingleActivity owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	WinnersButtonClickListener(TournamentSingleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		final Intent winnersIntent = new Intent(owner.activity, TournamentWinnersActivity.class);
		winnersIntent.putExtra("tournament", owner.tournament);
		owner.startActivity(winnersIntent);
	}
}
