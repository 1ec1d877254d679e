/*
 * Opens ClubTeamStandingsActivity on a tap, passing the current club team, tournament and the
 * team's draw info as intent extras.
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;

class StandingsClickListener implements View.OnClickListener {
    final ClubTeamActivity activity;

    StandingsClickListener( final ClubTeamActivity activity ) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick( final View view ) {
        Intent intent = new Intent(activity, ClubTeamStandingsActivity.class);
        // Extras are read back by key, so these names must match what the standings activity looks
        // up.
        intent.putExtra("clubTeam", activity.clubTeam);
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("draw", activity.clubTeam.getDrawInfo());
        activity.startActivity(intent);
    }
}
