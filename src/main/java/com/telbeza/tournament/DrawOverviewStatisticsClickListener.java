/*
 * Opens TournamentDrawStatisticsActivity from the draw overview. It forwards the overview's
 * tournament, draw and club team, read at click time, as the "tournament", "draw" and "clubTeam"
 * extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

/**
 * Statistics clicked on overview
 * 
 *
 */
class DrawOverviewStatisticsClickListener implements View.OnClickListener {
	/**
	 * Context
	 */
	final TournamentDrawOverviewActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	DrawOverviewStatisticsClickListener(TournamentDrawOverviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Intent statistics = new Intent(activity, TournamentDrawStatisticsActivity.class);
		statistics.putExtra("tournament", activity.tournament);
		statistics.putExtra("draw", activity.draw);
		statistics.putExtra("clubTeam", activity.clubTeam);
		activity.startActivity(statistics);
	}
}
