/*
 * Opens TournamentDrawPlayerStatsActivity from the draw overview. It forwards the overview's
 * tournament, draw and club team as extras, so the stats screen covers the same selection.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Player statistics clicked on overview
 * 
 *
 */
class DrawOverviewPlayerStatsClickListener implements View.OnClickListener {
	/**
	 * Context
	 */
	final TournamentDrawOverviewActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	DrawOverviewPlayerStatsClickListener(TournamentDrawOverviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Intent playerStats = new Intent(activity, TournamentDrawPlayerStatsActivity.class);
		playerStats.putExtra("tournament", activity.tournament);
		playerStats.putExtra("draw", activity.draw);
		// All three extras are read from the overview activity's fields at click time, so any
		// later change to those fields is picked up.
		playerStats.putExtra("clubTeam", activity.clubTeam);
		activity.startActivity(playerStats);
	}
}
