/*
 * Handles clicks on the edit-sub-match button of TeamMatchInfoFragment and reads that fragment's
 * package fields activity, match and tournament. If the app is older than the configured minimum
 * edit version, it shows a message and stops. Otherwise it opens TournamentSubmatchPlayersActivity
 * for the first sub match that has no winner yet. If that is not possible, it opens the first sub
 * match instead.
 */
package com.telbeza.match.fragments;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.res.StringIds;
import app.submatch.SubMatch;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

/**
 * Listen to events on the EditSubMatch button, starting the TournamentSubmatchPlayersActivity.
 */
class EditSubMatchListener implements View.OnClickListener {
    final TeamMatchInfoFragment fragment;

    EditSubMatchListener(final TeamMatchInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (!((ApplicationController) ApplicationController.getAppContext()).isAppUpToDate()) {
            // The minimum edit version is turned into a string with + "" before it is put into the
            // localized message.
            final String msg = String.format(fragment.activity.getString(StringIds.minVersionRequiredForEdit),
                    ApplicationController.getAppConfig().getMinEditVersion() + "");
            ((ParentActivity) fragment.activity).showMessage(msg, 1);
            return;
        }
        // A winner of zero or less marks a sub match as undecided. When tournament is null, every
        // undecided sub match only logs an error, and control then reaches the fallback below.
        for (SubMatch sub : fragment.match.getSubMatches()) {
            if (sub.getWinner() <= 0) {
                if (sub.getMatchContext() == null) {
                    // Gives the sub match a reference to its parent match before it is serialized
                    // into the intent, so code that receives it can reach the match through
                    // getMatchContext().
                    sub.setMatchContext(fragment.match);
                }
                if (fragment.tournament != null) {
                    final Intent intent = new Intent(fragment.activity, TournamentSubmatchPlayersActivity.class);
                    intent.putExtra("tournament", fragment.tournament);
                    intent.putExtra("subMatch", sub);

                    fragment.startActivity(intent);
                    return;
                } else {
                    Log.e("TeamMatchInfoFragment",
                            "TeamMatchInfoFragment :: Cannot go 2 matchedit, tournament is null");
                }
            }
        }

        // Reached when every sub match has a winner or when tournament is null. It opens the first
        // sub match without setting its match context, and it does nothing when the list is empty.
        if (fragment.match.getSubMatches().size() > 0) {
            final Intent intent = new Intent(fragment.activity, TournamentSubmatchPlayersActivity.class);
            intent.putExtra("tournament", fragment.tournament);
            intent.putExtra("subMatch", fragment.match.getSubMatches().get(0));
            fragment.startActivity(intent);
        }
    }
}
