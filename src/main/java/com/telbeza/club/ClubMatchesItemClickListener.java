package com.telbeza.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.tournament.TournamentMatchPlayersActivity;

/**
 * Opens a match using the tournament held by the activity, not one taken from the match: a team
 * match in a league, as ClubMatchesActivity parses them, otherwise the match's players.
 */
class ClubMatchesItemClickListener implements AdapterView.OnItemClickListener {

    final ClubMatchesActivity activity;

    ClubMatchesItemClickListener(ClubMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object listItem = parent.getAdapter().getItem(position);
        // Other item types and subclasses of Match are ignored. A null item throws.
        if (listItem.getClass() == Match.class) {
            Intent intent = new Intent(activity, activity.tournament.getLeague() ? TeamMatchActivity.class : TournamentMatchPlayersActivity.class);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("match", (Match)listItem);
            activity.startActivity(intent);
        }
    }
}
