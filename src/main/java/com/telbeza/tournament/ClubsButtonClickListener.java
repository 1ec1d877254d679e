/*
 * When the clubs button is clicked, opens TournamentClubsActivity for the owner's tournament. The
 * tournament is passed as the "tournament" extra and the activity is started through the owner.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Clubs button clicked
 * 
 *
 */
class ClubsButtonClickListener implements View.OnClickListener {
	/**
	 * Current context
	 */
	final TournamentSingleActivity owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	ClubsButtonClickListener(TournamentSingleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		final Intent clubsIntent = new Intent(owner.activity, TournamentClubsActivity.class);
		clubsIntent.putExtra("tournament", owner.tournament);
		owner.startActivity(clubsIntent);
	}
}
