/*
 * Opens the tournament player screen for a tapped row whose class is exactly Player, using the
 * activity's tournament; other rows do nothing.
 */
package com.telbeza.tournament;

import android.view.View;

import com.telbeza.player.Player;

class PlayersItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final TournamentPlayersActivity activity;
	
	PlayersItemClickListener(TournamentPlayersActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
	{
		Object obj = parent.getAdapter().getItem(position);
		if (obj.getClass() == Player.class)
		{
			activity.openTournamentPlayer(activity.tournament, (Player) obj);
		}
	}
}
