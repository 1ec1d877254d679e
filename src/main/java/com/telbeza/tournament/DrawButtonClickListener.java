/*
 * Forwards each click on its view to the held match-players activity's goToDraw, passing the
 * clicked view along.
 */
package com.telbeza.tournament;

import android.view.View;

class DrawButtonClickListener implements View.OnClickListener
{
	final TournamentMatchPlayersActivity tm;

	DrawButtonClickListener(TournamentMatchPlayersActivity tm)
	{
		this.tm = tm;
	}

	@Override
	public void onClick(View v)
	{
		this.tm.goToDraw(v);
	}
}
