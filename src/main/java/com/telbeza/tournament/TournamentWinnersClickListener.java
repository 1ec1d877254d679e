/*
 * Opens TournamentWinnersActivity with the current tournament as its only extra, using the
 * parent's activity field as the Intent context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentWinnersClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    TournamentWinnersClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        Intent i = new Intent(activity.activity, TournamentWinnersActivity.class);
        i.putExtra("tournament", activity.tournament);
        activity.startActivity(i);
    }

}
