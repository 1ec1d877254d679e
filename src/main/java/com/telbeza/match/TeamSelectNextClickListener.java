package com.telbeza.match;

import android.view.View;

/**
 * Listener for the next button of the team selection<br>
 *
 */

class TeamSelectNextClickListener implements View.OnClickListener {
    final MatchEditActivity act;

    TeamSelectNextClickListener(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public void onClick(View view) {
        // Forwards clicks on the team selection next button to teamselectNextClicked.
        act.teamselectNextClicked(view);
    }
}
