/*
 * Handles a click on a row of the seeding list. A Team row with several players opens the team's
 * players screen, a Team with one player opens that player, and a Team with no players shows a
 * general error.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.res.StringIds;

import com.telbeza.player.Player;
import com.telbeza.player.Team;
import com.telbeza.player.TeamPlayersActivity;

import java.io.Serializable;

/**
 * List row clicked
 * 
 *
 */
class SeedingItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Context
	 */
	final TournamentSeedingActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	SeedingItemClickListener(TournamentSeedingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object o2 = parent.getItemAtPosition(position);
		if (o2.getClass() == Team.class) {
			// Open team or player
			Intent team = null;
			Serializable serializable = null;
			// For example, a team of two players takes this branch and opens TeamPlayersActivity
			// with the whole team.
			if (((Team)o2).getPlayers().size() > 1) {
				team = new Intent(activity, TeamPlayersActivity.class);
				team.putExtra("tournament", activity.tournament);
				serializable = (Team)o2;
				team.putExtra("team", serializable);
			} else {
				// A one-player team opens that player directly. An empty team leaves the intent
				// null, so no activity starts.
				if (((Team)o2).getPlayers().size() > 0) {
					serializable = (Player)((Team)o2).getPlayers().get(0);
					team = new Intent(activity, TournamentPlayerActivity.class);
					team.putExtra("tournament", activity.tournament);
					team.putExtra("player", serializable);
				} else {
					activity.showError(TournamentSeedingActivity.instance16.getString(StringIds.generalError));
				}
			}

			if (team != null) {
				activity.startActivity(team);
			}
		}
	}
}
