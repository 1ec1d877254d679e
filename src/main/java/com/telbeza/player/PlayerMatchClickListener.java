/*
 * Opens a match detail screen for the tapped row of a PlayerMatchesActivity list and records that
 * match as the activity's selectedMatch. The app configuration chooses the target screen. Both
 * targets get the same player, tournament, match and draw extras.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;
import com.telbeza.match.MatchStatisticsActivity;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tournament.TournamentMatchPlayersActivity;

class PlayerMatchClickListener implements AdapterView.OnItemClickListener {
    final PlayerMatchesActivity activity;

    PlayerMatchClickListener(PlayerMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row position is used directly as an index into activity.matches, so the list rows
        // must be in the same order as that list.
        Match mtch = (Match) activity.matches.get(position);
        activity.selectedMatch = mtch;
        Intent intent = null;
        if (ApplicationController.getAppConfig().isTournamentApp()) {
            intent = new Intent(activity, MatchStatisticsActivity.class);
            intent.putExtra("player", activity.player);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("match", activity.selectedMatch);
        } else {
            intent = new Intent(activity, TournamentMatchPlayersActivity.class);
            intent.putExtra("player", activity.player);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("match", activity.selectedMatch);
        }
        // Added after either branch, so both screens receive the selected match's event info as
        // draw.
        intent.putExtra("draw", activity.selectedMatch.getEventInfo());
        activity.startActivity(intent);
    }
}
