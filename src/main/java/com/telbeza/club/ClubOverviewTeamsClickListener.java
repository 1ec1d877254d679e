/*
 * Handles a tap on the club overview's teams entry by opening the league teams screen for the
 * activity's club, with TEAMS_MODE passed as the navOption extra.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;

class ClubOverviewTeamsClickListener implements View.OnClickListener {

    final ClubOverviewActivity activity;

    ClubOverviewTeamsClickListener(ClubOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent activityIntent = new Intent(this.activity.self, ClubLeagueTeamsActivity.class);
        activityIntent.putExtra("club", activity.club);
        activityIntent.putExtra("navOption", ClubLeagueTeamsActivity.TEAMS_MODE);
        this.activity.startActivity(activityIntent);
    }
}
