/*
 * Opens TournamentPlayersActivity for the current tournament, passing it as the only extra and
 * using the parent's activity field as the Intent context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentPlayersClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    TournamentPlayersClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        Intent i = new Intent(activity.activity, TournamentPlayersActivity.class);
        i.putExtra("tournament", activity.tournament);
        activity.startActivity(i);
    }

}
