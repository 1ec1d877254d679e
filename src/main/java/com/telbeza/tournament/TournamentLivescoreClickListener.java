/*
 * Opens LivescoreActivity for the current tournament, passing the tournament as the only extra and
 * using the parent's activity field as the Intent context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.livescore.LivescoreActivity;

class TournamentLivescoreClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    TournamentLivescoreClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        Intent i = new Intent(activity.activity, LivescoreActivity.class);
        i.putExtra("tournament", activity.tournament);
        activity.startActivity(i);
    }

}
