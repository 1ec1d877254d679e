/*
 * On tap, starts OnlineEntryActivity with the current tournament as its only extra. Unlike the
 * similar listeners, it passes the TournamentParentActivity itself as the Intent context.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import com.telbeza.onlineentry.OnlineEntryActivity;

class TournamentLoadClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    TournamentLoadClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        // Opens the online entry of the current tournament.
        Intent intent = new Intent(activity, OnlineEntryActivity.class);
        intent.putExtra("tournament", activity.tournament);
        activity.startActivity(intent);
    }

}
