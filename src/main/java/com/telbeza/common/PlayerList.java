/*
 * Spinner option list that can locate the option holding a given Player.
 */
package com.telbeza.common;

import com.telbeza.player.Player;

import java.util.ArrayList;

/**
 * The options of a player spinner; an option's data is its Player.
 */
public class PlayerList extends ArrayList<SpinnerOption> {

	/**
	 * @return the position of the option holding player (the same object, the same tournament
	 *         player id, or an equal player), or 0, the "select player" position, when there is none
	 */
	public int indexOfPlayer(Player player) {
		if (player != null) {
			for (int i = 0; i < size(); i++) {
				Object data = get(i).getData();
				if (data instanceof Player) {
					Player option = (Player) data;
					// Three tests are tried for each option: the same instance, a shared non-zero
					// tournament player id, or equals. The id test is skipped for 0, so players
					// without an id match only by identity or equals.
					if (option == player
							|| (player.getTournamentPlayerId() != 0 && player.getTournamentPlayerId() == option.getTournamentPlayerId())
							|| player.equals(option)) {
						return i;
					}
				}
			}
		}
		return 0;
	}
}
