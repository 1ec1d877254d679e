/*
 * Dispatches taps in a player's list by the exact class of the row. Matches open the match screen,
 * and tournaments switch to the player in that tournament. Club teams open the team screen, and
 * entries with an event open its draws; rows of other classes are ignored.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.match.Match;
import com.telbeza.tournament.model.TournamentEntry;

class PlayerItemClickListener2 implements android.widget.AdapterView.OnItemClickListener
{
	final TournamentPlayerActivity activity;
	
	PlayerItemClickListener2(TournamentPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
	{
		Object obj = parent.getAdapter().getItem(position);
		if (obj.getClass() == Match.class)
		{
			// Open match activity
			if (activity.tournament.getLeague())
			{
				// In a league the row's team match id goes into a fresh match with the tournament
				// info, and no event is passed.
				Match match = new Match();
				match.setMatchId(((Match) obj).getTeamMatchIdValue());
				match.setTournamentInfo(activity.tournament);
				
				activity.startMatch(activity.tournament, match, null);
			}
			else
			{
				activity.startMatch(activity.tournament, (Match) obj, ((Match) obj).getEventInfo());
			}
		}
		else if (obj.getClass() == Tournament.class)
		{
			if (activity.player != null)
			{
				// The shared player object is changed in place to the selected tournament's player
				// id before it is opened, and it stays changed afterwards.
				activity.player.setTournamentPlayerId(((Tournament) obj).getTournamentPlayerId());
				
				Tournament tournamentSelected = (Tournament) obj;
				activity.openTournamentPlayer(tournamentSelected, activity.player);
			}
		}
		else if (obj.getClass() == ClubTeam.class)
		{
			ClubTeam clubTeamSelected = (ClubTeam) obj;
			activity.startClubTeam(activity.tournament, clubTeamSelected, null);
		}
		else if (obj.getClass() == TournamentEntry.class)
		{
			TournamentEntry entry = (TournamentEntry) obj;
			
			// Only entries that have an event with a positive id open the draws screen.
			if (entry.getEvent() != null && entry.getEvent().getEventId() > 0)
			{
				Intent intentDraw = new Intent(activity, TournamentDrawsActivity.class);
				intentDraw.putExtra("tournament", activity.tournament);
				intentDraw.putExtra("event", entry.getEvent());
				activity.startActivity(intentDraw);
			}
		}
	}
}
