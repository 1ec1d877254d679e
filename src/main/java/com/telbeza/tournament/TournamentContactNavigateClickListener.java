/*
 * Forwards a tap to TournamentContactActivity.openNavigate with the tapped view; all the handling
 * is in that method.
 */
package com.telbeza.tournament;

import android.view.View;

class TournamentContactNavigateClickListener implements View.OnClickListener {

    final TournamentContactActivity activity;


    TournamentContactNavigateClickListener(final TournamentContactActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        activity.openNavigate(v);
    }

}
