/*
 * Opens the draw's match list from the overview screen, forwarding the overview's tournament, draw
 * and club team as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class DrawOverviewMatchesClickListener implements View.OnClickListener
{
	final TournamentDrawOverviewActivity activity;
	
	DrawOverviewMatchesClickListener(TournamentDrawOverviewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, TournamentDrawMatchesActivity.class);
		intent.putExtra("tournament", activity.tournament);
		intent.putExtra("draw", activity.draw);
		// Draw and club team are put as they are, null included.
		intent.putExtra("clubTeam", activity.clubTeam);
		
		activity.startActivity(intent);
	}
}
