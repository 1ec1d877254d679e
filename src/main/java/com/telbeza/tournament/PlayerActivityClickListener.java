/*
 * Opens the profile of the activity's player for its tournament, passing null as the third
 * argument to openPlayerProfile.
 */
package com.telbeza.tournament;

import android.view.View;

class PlayerActivityClickListener implements View.OnClickListener
{
	final TournamentPlayerActivity activity;
	
	PlayerActivityClickListener(TournamentPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.openPlayerProfile(activity.player, activity.tournament, null);
	}
}
