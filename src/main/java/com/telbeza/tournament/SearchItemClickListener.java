/*
 * Handles a click on a search result. The row item's exact class decides the screen: ClubTeam
 * opens ClubTeamActivity, Player opens TournamentPlayerActivity, and Club opens
 * TournamentClubActivity. Each screen gets the tournament plus the item under its own key.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.player.Player;

/**
 * Search item clicked. Show information about the team/player/club
 * 
 *
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Context
	 */
	final TournamentSearchActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	SearchItemClickListener(TournamentSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object o2 = parent.getAdapter().getItem(position);
		// The three checks are separate ifs, but each compares an exact class, so at most one of
		// them matches.
		if (o2.getClass() == ClubTeam.class) {
			final Intent clubTeam = new Intent(activity, ClubTeamActivity.class);
			clubTeam.putExtra("tournament", activity.tournament);
			clubTeam.putExtra("clubTeam", (ClubTeam)o2);
			activity.startActivity(clubTeam);
		}
		// The Player branch uses the "player" key; the intent variable's name is simply reused
		// from the branch above.
		if (o2.getClass() == Player.class) {
			final Intent clubTeam = new Intent(activity, TournamentPlayerActivity.class);
			clubTeam.putExtra("tournament", activity.tournament);
			clubTeam.putExtra("player", (Player)o2);
			activity.startActivity(clubTeam);
		}
		if (o2.getClass() == Club.class) {
			final Intent club = new Intent(activity, TournamentClubActivity.class);
			club.putExtra("tournament", activity.tournament);
			club.putExtra("club", (Club)o2);
			activity.startActivity(club);
		}
	}
}
