/*
 * Opens the match tapped in the player's match list through
 * PlayerProfileMatchesActivity.startMatch.
 */
package com.telbeza.player;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;
import com.telbeza.tournament.Tournament;

class PlayerMatchesItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerProfileMatchesActivity activity;

    PlayerMatchesItemClickListener(PlayerProfileMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object listviewObject= parent.getItemAtPosition(position);

        // The class is compared with getClass() rather than instanceof, so only rows that are
        // exactly Match react.
        if (listviewObject.getClass()==Match.class){
            Match match = (Match)listviewObject;
            // Only the tournament code is copied into the new Tournament handed to startMatch.
            Tournament tournament = new Tournament();
			tournament.setTournamentCode(match.getTournamentCode());
            // A positive team-match id opens a new Match that carries only that id, with the
            // tournament marked as a league; otherwise the tapped match itself opens.
            if (match.getTeamMatchIdValue()>0){

                Match teammatch = new Match();
                teammatch.setMatchId(match.getTeamMatchIdValue());
                tournament.setLeague(true);

                teammatch.setTournamentInfo(tournament);

                activity.startMatch(tournament, teammatch, teammatch.getEventInfo());
            }
            else{
                activity.startMatch(tournament, match, match.getEventInfo());
			}
        }
    }
}
