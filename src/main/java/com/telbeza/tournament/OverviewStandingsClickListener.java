/*
 * Opens TournamentDrawStandingsActivity, passing the overview's tournament, draw and club team as
 * the "tournament", "draw" and "clubTeam" extras. All three are read from the activity on each
 * click, so changes made after the listener was built are picked up.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OverviewStandingsClickListener implements View.OnClickListener {
    final TournamentDrawOverviewActivity overviewActivity;

    OverviewStandingsClickListener(TournamentDrawOverviewActivity target) {
        overviewActivity = target;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(overviewActivity, TournamentDrawStandingsActivity.class);
        intent.putExtra("tournament", overviewActivity.tournament);
        intent.putExtra("draw", overviewActivity.draw);
        intent.putExtra("clubTeam", overviewActivity.clubTeam);
        overviewActivity.startActivity(intent);
    }
}
