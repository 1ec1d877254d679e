/*
 * Forwards a tap to TournamentContactActivity.openEmail with the tapped view; all the handling is
 * in that method.
 */
package com.telbeza.tournament;

import android.view.View;

class TournamentContactEmailClickListener implements View.OnClickListener {

    final TournamentContactActivity activity;


    TournamentContactEmailClickListener(final TournamentContactActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        activity.openEmail(v);
    }

}
