/*
 * Opens ClubPlayersActivity for the club currently shown in TournamentClubActivity, passing its
 * tournament and that club under "tournament" and "club". Each tap starts a new screen.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.club.ClubPlayersActivity;

class TournamentClubPlayersClickListener implements View.OnClickListener {

    final TournamentClubActivity activity;


    TournamentClubPlayersClickListener(final TournamentClubActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        Intent i = new Intent(activity, ClubPlayersActivity.class);
        i.putExtra("tournament", activity.tournament);
        i.putExtra("club", activity.club);
        activity.startActivity(i);
    }

}
