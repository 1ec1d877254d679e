/*
 * Forwards a tap to TournamentContactActivity.openShare with the tapped view; all the handling is
 * in that method.
 */
package com.telbeza.tournament;

import android.view.View;

class TournamentContactShareClickListener implements View.OnClickListener {

    final TournamentContactActivity activity;


    TournamentContactShareClickListener(final TournamentContactActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        activity.openShare(v);
    }

}
