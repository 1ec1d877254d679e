/*
 * Forwards a tap to TournamentContactActivity.openPhone with the tapped view; all the handling is
 * in that method.
 */
package com.telbeza.tournament;

import android.view.View;

class TournamentContactPhoneClickListener implements View.OnClickListener {

    final TournamentContactActivity activity;


    TournamentContactPhoneClickListener(final TournamentContactActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        activity.openPhone(v);
    }

}
