/*
 * Handles a click on a row of the draw player statistics list. When the row item is exactly a
 * Player and the activity has a tournament, it asks the activity to open that player within the
 * tournament.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;

/**
 * Information about selected team/player
 * 
 *
 */
class DrawPlayerStatsItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Context
	 */
	final TournamentDrawPlayerStatsActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	DrawPlayerStatsItemClickListener(TournamentDrawPlayerStatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object o = parent.getItemAtPosition(position);
		// The getClass() comparison matches Player itself, not subclasses. Any other row type is
		// ignored.
		if (o.getClass() == Player.class) {
			if (activity.tournament != null) {
				// Show information about player
				activity.openTournamentPlayer(activity.tournament, (Player)o);
			}
		}
	}
}
