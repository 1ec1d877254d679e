/*
 * Item click handler for a player list shown by SubmatchPlayersFragment. It reads the tapped
 * adapter item and, when that item is a Player, opens TournamentPlayerActivity with the player and
 * the fragment's tournament as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;

class PlayerItemClickListener implements AdapterView.OnItemClickListener {
	final TournamentSubmatchPlayersActivity.SubmatchPlayersFragment owner;

	PlayerItemClickListener(TournamentSubmatchPlayersActivity.SubmatchPlayersFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view2, int arg2,
			long id) {
		Object item = adapterView.getItemAtPosition(arg2);

		// This is an exact class match, so any other item type in the list, and any subclass of
		// Player, is ignored on click.
		if (item.getClass() == Player.class) {
			// Start a new activity for the selected player

			Intent startNewActivityOpen = new Intent(owner.activity, TournamentPlayerActivity.class);
			startNewActivityOpen.putExtra("tournament", owner.tournament);
			startNewActivityOpen.putExtra("player", (Player) item);
			owner.startActivity(startNewActivityOpen);
		}
	}
}
