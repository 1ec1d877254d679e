/*
 * Opens the match editor for the submatch shown in a TournamentSubmatchPlayersActivity fragment.
 * It reads the version check and the message methods through the static current activity, so that
 * field must point at a live activity when the click arrives. An outdated app gets the
 * minimum-version message and goes no further. Otherwise the editor starts only when the submatch,
 * its match context and the tournament are all set; if any is missing the click does nothing.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

import app.res.StringIds;

import com.telbeza.match.MatchEditActivity;
import com.telbeza.sportapp.ApplicationController;

class EditSubmatchListener implements View.OnClickListener {
    final TournamentSubmatchPlayersActivity.SubmatchPlayersFragment owner;

    EditSubmatchListener(TournamentSubmatchPlayersActivity.SubmatchPlayersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // editing a submatch needs a minimum version
        if (TournamentSubmatchPlayersActivity.current.applicationController.isAppUpToDate() == false) {
            TournamentSubmatchPlayersActivity current = TournamentSubmatchPlayersActivity.current;
            // The minimum edit version from the app config is inserted into the localised message.
            current.showMessage(String.format(current.getString(StringIds.minVersionRequiredForEdit), "" + ApplicationController.getAppConfig().getMinEditVersion()), 1);
            return;
        }

        if ( owner.subMatch!=null ) {
            if (owner.subMatch.getMatchContext()!=null) {
                if (owner.tournament!=null) {

                    Intent intent = new Intent(TournamentSubmatchPlayersActivity.current, MatchEditActivity.class);
                    intent.putExtra("subMatch", owner.subMatch);
                    intent.putExtra("tournament", owner.tournament);
                    intent.putExtra("activityName", "TournamentSubmatchPlayersActivity");
                    // The host activity is finished right after the editor starts, so it leaves
                    // the back stack and back from the editor does not return to this players
                    // screen.
                    owner.startActivity(intent);
                    owner.activity.finish();

                } // if tournament
            }
        } // if submatch
    } // end onClick
}
