/*
 * When the contact button is clicked, opens TournamentContactActivity with the owner's tournament
 * as an extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Contact button clicked
 * 
 *
 */
class ContactButtonClickListener implements View.OnClickListener {
	/**
	 * Current context
	 */
	final TournamentSingleActivity owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	ContactButtonClickListener(TournamentSingleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		final Intent contactIntent = new Intent(owner.activity, TournamentContactActivity.class);
		contactIntent.putExtra("tournament", owner.tournament);
		// toLocation is called on owner.tournament directly, so the tournament must be non-null
		// when the button is clicked.
		contactIntent.putExtra("location", owner.tournament.toLocation());
		owner.startActivity(contactIntent);
	}
}
