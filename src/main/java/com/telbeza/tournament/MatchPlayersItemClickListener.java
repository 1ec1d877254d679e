/*
 * Handles taps in the match players list. When the tapped row is a team with at least one player,
 * it opens the player screen for that team's first player, along with the tournament. If that
 * first player is null, it shows a no-info error instead. Empty teams and rows of any other type
 * do nothing.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;
import com.telbeza.player.Team;

import app.res.StringIds;

class MatchPlayersItemClickListener implements AdapterView.OnItemClickListener
{
    final TournamentMatchPlayersActivity activity;

    MatchPlayersItemClickListener(TournamentMatchPlayersActivity act)
    {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        Object item = parent.getItemAtPosition(pos);
        // The class is compared exactly, so subclasses of Team are skipped just like any other row
        // type.
        if (item.getClass() == Team.class) {
            Team team = (Team)item;
            if (team.getPlayers() != null && team.getPlayers().size() > 0) {
                Player myTeamPlayer = team.getPlayers().get(0);
                if (myTeamPlayer != null) {
                    Intent i = new Intent(activity, TournamentPlayerActivity.class);
                    i.putExtra("tournament", activity.tournament);
                    i.putExtra("player", myTeamPlayer);
                    activity.startActivity(i);
                } else {
                    // No player info available at this moment
                    activity.showError(TournamentMatchPlayersActivity.currentPlayersActivity.getString(StringIds.noinfoatthismoment));
                }
            }
        }
    }
}
