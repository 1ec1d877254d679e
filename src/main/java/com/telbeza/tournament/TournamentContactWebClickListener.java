/*
 * Forwards a tap to TournamentContactActivity.openWWW with the tapped view; all the handling is in
 * that method.
 */
package com.telbeza.tournament;

import android.view.View;

class TournamentContactWebClickListener implements View.OnClickListener {

    final TournamentContactActivity activity;


    TournamentContactWebClickListener(final TournamentContactActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        activity.openWWW(v);
    }

}
