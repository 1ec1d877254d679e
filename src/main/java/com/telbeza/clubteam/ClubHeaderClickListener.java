/*
 * Opens the club overview for the team's club when the underlined club name under the header is
 * tapped.
 */
package com.telbeza.clubteam;

import android.view.View;

class ClubHeaderClickListener implements View.OnClickListener {
    final ClubTeamActivity activity;

    ClubHeaderClickListener(ClubTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startClubOverview(this.activity.clubTeam.getClub());
    }
}
