/*
 * When its dialog button is pressed, opens the submatch players screen for the activity's sub
 * match and tournament, then closes the edit screen.
 */
package com.telbeza.match;

import android.content.DialogInterface;
import android.content.Intent;

import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

/**
 * <code>DialogInterface.OnClickListener</code> that opens the submatch players screen and closes the edit screen<br>
 *
 */
class SubmatchPlayersDialogListener implements DialogInterface.OnClickListener {

    final MatchEditActivity act;

    SubmatchPlayersDialogListener(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context and finish come from the static instance, while the extras come from the
        // activity given to the constructor.
        Intent i = new Intent(MatchEditActivity.instance, TournamentSubmatchPlayersActivity.class);
        i.putExtra("subMatch", act.subMatch);
        i.putExtra("tournament", act.tournament);
        MatchEditActivity.instance.startActivity(i);
        // Finishing after startActivity leaves the new screen on top.
        MatchEditActivity.instance.finish();
    }
}
