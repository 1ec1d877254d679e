/*
 * When the search button is clicked, opens TournamentSearchActivity, with the owner's tournament
 * as the "tournament" extra.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Search button
 * 
 *
 */
class SearchButtonOpenListener implements View.OnClickListener {
	/**
	 * Owner
	 */
	final TournamentSingleActivity owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	SearchButtonOpenListener(TournamentSingleActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final Intent searchIntent = new Intent(owner.activity, TournamentSearchActivity.class);
		searchIntent.putExtra("tournament", owner.tournament);
		owner.startActivity(searchIntent);
	}
}
