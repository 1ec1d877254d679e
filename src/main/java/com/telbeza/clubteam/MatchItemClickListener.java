/*
 * Reacts to a tap on a row of the club team matches list. When the tapped adapter item is a Match,
 * it copies the activity's tournament code into the match's location name. It then opens
 * TeamMatchActivity with the activity's tournament, its club team and the match as the extras
 * "tournament", "clubTeam" and "match".
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.telbeza.match.Match;
import com.telbeza.match.TeamMatchActivity;

/**
 * Opens the team match screen for a match selected in the list
 */
class MatchItemClickListener implements OnItemClickListener {
    final ClubTeamMatchesActivity activity;

    MatchItemClickListener(ClubTeamMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Adapter adapter = parent.getAdapter();
        Object obj = adapter.getItem(position);
        final Class<?> cls = obj.getClass();
        // The exact class comparison ignores every other item type, including any subclass of
        // Match.
        if (cls == Match.class) {
            final Match match = (Match) obj;
            // This change is made on the item object itself before it goes into the intent, so the
            // match extra carries the tournament code as its location name.
            match.setLocationName(this.activity.tournament.getTournamentCode());

            final Intent intent = new Intent(this.activity, TeamMatchActivity.class);
            intent.putExtra("tournament", this.activity.tournament);
            intent.putExtra("clubTeam", this.activity.clubTeam);
            intent.putExtra("match", match);
            this.activity.startActivity(intent);
        }
    }
}
