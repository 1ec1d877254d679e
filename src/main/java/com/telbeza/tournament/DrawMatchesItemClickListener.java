/*
 * Opens a match tapped in a draw's match list. Only rows whose class is exactly Match react.
 * League tournaments open the team match screen, other tournaments open the match players screen,
 * and both get the tournament and the match as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.match.Match;
import com.telbeza.match.TeamMatchActivity;

class DrawMatchesItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final TournamentDrawMatchesActivity activity;
	
	DrawMatchesItemClickListener(TournamentDrawMatchesActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
	{
		Object obj = parent.getAdapter().getItem(position);
		if (obj.getClass() == Match.class)
		{
			Intent intent = null;
			
			if (activity.tournament.getLeague()) // Teammatch
			{
				Match match = (Match) obj;
				// For league matches the tournament info and the tournament code are written into
				// the match before it is added as the match extra, so the extra carries them.
				match.setTournamentInfo(activity.tournament);
				match.setLocationName(activity.tournament.getTournamentCode());
				
				intent = new Intent(activity, TeamMatchActivity.class);
				intent.putExtra("tournament", activity.tournament);
			}
			else // Singematch
			{
				intent = new Intent(activity, TournamentMatchPlayersActivity.class);
				intent.putExtra("tournament", activity.tournament);
			}
			
			intent.putExtra("match", (Match) obj);
			activity.startActivity(intent);
		}
	}
}
