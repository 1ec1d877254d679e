/*
 * Handles a tap on the club overview's tournaments entry by opening the club tournaments screen,
 * passing the activity's club under the club extra.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;

class ClubOverviewTournamentsClickListener implements View.OnClickListener {

    final ClubOverviewActivity activity;

    ClubOverviewTournamentsClickListener(ClubOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent activityIntent = new Intent(this.activity.self, ClubTournamentsActivity.class);
        activityIntent.putExtra("club", activity.club);
        this.activity.startActivity(activityIntent);
    }
}
