/*
 * Opens TournamentMatchesActivity for the current tournament, passing it as the only extra and
 * using the parent's activity field as the Intent context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentMatchesClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    TournamentMatchesClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        Intent i = new Intent(activity.activity, TournamentMatchesActivity.class);
        i.putExtra("tournament", activity.tournament);
        activity.startActivity(i);
    }

}
