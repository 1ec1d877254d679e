/*
 * Opens ClubTeamsActivity for the club currently shown in TournamentClubActivity, passing that
 * club and its tournament under "club" and "tournament". Each tap starts a new screen.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.club.ClubTeamsActivity;

class TournamentClubTeamsClickListener implements View.OnClickListener {

    final TournamentClubActivity activity;


    TournamentClubTeamsClickListener(final TournamentClubActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        Intent i = new Intent(activity, ClubTeamsActivity.class);
        i.putExtra("club", activity.club);
        i.putExtra("tournament", activity.tournament);
        activity.startActivity(i);
    }

}
