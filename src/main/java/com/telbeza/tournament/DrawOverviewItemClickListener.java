/*
 * Opens the club team screen for a team tapped in a draw overview, passing the tournament and the
 * tapped team. Rows of any other class are ignored.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;

class DrawOverviewItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final TournamentDrawOverviewActivity activity;
	
	DrawOverviewItemClickListener(TournamentDrawOverviewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
	{
		Object obj = parent.getAdapter().getItem(position);
		// The check compares exact classes, so subclasses of ClubTeam are not opened either.
		if (obj.getClass() == ClubTeam.class)
		{
			ClubTeam clubTeam = (ClubTeam) obj;
			// The draw is attached to the team only when one is set, and it replaces the team's
			// draw.
			if (activity.draw != null)
			{
				clubTeam.setDrawInfo(activity.draw);
			}
			
			// The team is added as an extra only after the draw has been attached, so the extra
			// includes it.
			Intent intentClubTeam = new Intent(activity, ClubTeamActivity.class);
			intentClubTeam.putExtra("tournament", activity.tournament);
			intentClubTeam.putExtra("clubTeam", clubTeam);
			activity.startActivity(intentClubTeam);
		}
	}
}
