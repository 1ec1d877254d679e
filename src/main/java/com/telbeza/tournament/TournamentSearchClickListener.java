/*
 * Opens TournamentSearchActivity for the current tournament, passing it as the only extra and
 * using the parent's activity field as context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentSearchClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    TournamentSearchClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        Intent i = new Intent(activity.activity, TournamentSearchActivity.class);
        i.putExtra("tournament", activity.tournament);
        activity.startActivity(i);
    }

}
