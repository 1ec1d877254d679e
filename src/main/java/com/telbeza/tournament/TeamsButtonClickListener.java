package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TeamsButtonClickListener implements View.OnClickListener
{
	final TournamentSingleActivity host;

	TeamsButtonClickListener(TournamentSingleActivity host)
	{
		this.host = host;
	}

	//-- open the teams of the tournament
	@Override
	public void onClick(View v)
	{
		// show the tournament teams screen
		Intent intent = new Intent(this.host.activity, TournamentTeamsActivity.class);
		// The tournament goes under the "tournament" key, as in the other screens opened from this
		// host.
		intent.putExtra("tournament", this.host.tournament);
		this.host.startActivity(intent);
	}
}
