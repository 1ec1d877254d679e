/*
 * Opens TournamentContactActivity for the club shown in a TournamentClubActivity. The tournament,
 * the club and the club's location go along as extras, so the activity's club must already be set
 * when the click arrives.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final TournamentClubActivity activity;

    ContactClickListener(TournamentClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TournamentContactActivity.class);
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("club",activity.club);
        intent.putExtra("location", activity.club.getLocation() );
        activity.startActivity(intent);
    }
}
