/*
 * Opens TournamentContactActivity for the current tournament. It passes the tournament under
 * "tournament" and the value of its toLocation() under "location", using the parent's activity
 * field as the Intent context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentContactClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    TournamentContactClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        Intent i = new Intent(activity.activity, TournamentContactActivity.class);
        i.putExtra("tournament", activity.tournament);
        i.putExtra("location", activity.tournament.toLocation());
        activity.startActivity(i);
    }

}
