/*
 * Opens TournamentClubsActivity for the tournament held by a TournamentParentActivity. The intent
 * is built with that object's activity field as its context but is started through the object
 * itself.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenClubsListener implements View.OnClickListener {
    final TournamentParentActivity activity;

    OpenClubsListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent clubs = new Intent(activity.activity, TournamentClubsActivity.class);
        clubs.putExtra("tournament", activity.tournament);
        activity.startActivity(clubs);
    }
}
