/*
 * Opens TournamentSeedingsChoiceActivity with the current tournament as the only extra, using the
 * parent's activity field as the Intent context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class TournamentSeedingsClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    TournamentSeedingsClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        Intent i = new Intent(activity.activity, TournamentSeedingsChoiceActivity.class);
        i.putExtra("tournament", activity.tournament);
        activity.startActivity(i);
    }

}
