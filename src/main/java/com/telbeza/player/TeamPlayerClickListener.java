/*
 * Handles a row click in TeamPlayersActivity. It casts the clicked item to Team and opens a screen
 * for that team's first player. The profile screen opens when profiles are enabled and the
 * activity has no tournament; in every other case the tournament player screen opens with the
 * tournament attached.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tournament.TournamentPlayerActivity;

class TeamPlayerClickListener implements AdapterView.OnItemClickListener {

	private final TeamPlayersActivity teamPlayersActivity;

	TeamPlayerClickListener(final TeamPlayersActivity teamPlayersActivity) {
		this.teamPlayersActivity = teamPlayersActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		final Team team = (Team) teamPlayersActivity.players.get(position);
		// Throws if the team has no players, because get(0) is called without a size check.
		final Player player = team.getPlayers().get(0);

		Intent i = null;

		// A null tournament is required for the profile screen; when profiles are off, the
		// tournament screen is used even if the tournament is null.
		if (ApplicationController.getAppConfig().isPlayerProfileEnabled() && teamPlayersActivity.tournament == null) {
			i = new Intent(teamPlayersActivity, PlayerProfileActivity.class);
		} else {
			i = new Intent(teamPlayersActivity, TournamentPlayerActivity.class);
			i.putExtra("tournament", teamPlayersActivity.tournament);
		}
		i.putExtra("player", player);
		teamPlayersActivity.startActivity(i);
	}
}
