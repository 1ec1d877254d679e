/*
 * Handles a click on a row of the tournament entry event list. An entry opens either a
 * match-players screen or a single player, depending on which player ids are set. A Draw row opens
 * that draw.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;
import com.telbeza.player.Player;
import com.telbeza.player.Team;
import com.telbeza.tournament.model.Draw;
import com.telbeza.tournament.model.TournamentEntry;

import java.util.ArrayList;

/**
 * List clicked
 * 
 *
 */
class EntryEventItemClickListener implements AdapterView.OnItemClickListener {
	final TournamentEntryEventActivity activity;

	EntryEventItemClickListener(TournamentEntryEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object o = parent.getAdapter().getItem(position);
		if (o.getClass() == TournamentEntry.class) {
			final TournamentEntry selected = (TournamentEntry)o;
			// Entries whose player1 id is zero or negative do nothing.
			if (selected.getPlayer1Id() > 0) {
				final Player player1 = selected.toPlayer1();
				// If player2's id is positive as well, both players are put into a Team, which
				// becomes the home team of a new Match before the match players screen opens.
				// Otherwise only player1 is shown.
				if (selected.getPlayer2Id() > 0) {
					final Player player2 = selected.toPlayer2();
					final Match match = new Match();
					final Team teamEntry = new Team();
					final ArrayList<Player> players = new ArrayList<Player>();
					players.add(player1);
					players.add(player2);
					teamEntry.setPlayers(players);
					match.setHomeTeamEntry(teamEntry);
					activity.startTournamentMatchPlayers(activity.tournament, match);

				} else {
					// Show player
					activity.openTournamentPlayer(activity.tournament, player1);
				}
			}

		} else if (o.getClass() == Draw.class) {
			// Draw rows go to startDraw with the activity's tournament.
			activity.startDraw(activity.tournament, (Draw)o);
		}
	}
}
