/*
 * Passes a click on the reload button to the owner's reload method, together with the clicked
 * view.
 */
package com.telbeza.tournament;

import android.view.View;

/**
 * Reload clicked
 * 
 *
 */
class ReloadClickListener implements View.OnClickListener {
	/**
	 * Current context
	 */
	final TournamentSingleActivity owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	ReloadClickListener(TournamentSingleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.reload(v);
	}
}
