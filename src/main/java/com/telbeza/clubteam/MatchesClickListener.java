/*
 * Opens the matches screen for the activity's club team, passing the team and the activity's
 * tournament under the keys "clubTeam" and "tournament".
 */
package com.telbeza.clubteam;

import android.content.Intent;
import android.view.View;

class MatchesClickListener implements View.OnClickListener {
    final ClubTeamActivity activity;

    MatchesClickListener(ClubTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, ClubTeamMatchesActivity.class);
        intent.putExtra("clubTeam", activity.clubTeam);
        intent.putExtra("tournament", this.activity.tournament);
        activity.startActivity(intent);
    }
}
