/*
 * Opens the draw overview screen for the club team, sending its tournament, the team itself and
 * its draw info as extras.
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;

import com.telbeza.tournament.TournamentDrawOverviewActivity;

class DrawOverviewClickListener implements View.OnClickListener {
    final ClubTeamActivity activity;

    DrawOverviewClickListener(ClubTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reachable only when the draw info refers to a draw.
        Intent intent = new Intent(activity, TournamentDrawOverviewActivity.class);
        // Takes the tournament stored on clubTeam rather than the activity's own tournament field.
        intent.putExtra("tournament", this.activity.clubTeam.getTournament());
        intent.putExtra("clubTeam", this.activity.clubTeam);
        intent.putExtra("draw", this.activity.clubTeam.getDrawInfo());
        activity.startActivity(intent);
    }
}
