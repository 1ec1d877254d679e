/*
 * Forwards clicks on team 1's options button to the activity's t1OptionsClicked.
 */
package com.telbeza.match;

import android.view.View;

/**
 * Listener for the team 1 options button<br>
 *
 */
class Team1OptionsClickListener implements View.OnClickListener {
    final MatchEditActivity act;

    Team1OptionsClickListener(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public void onClick(View view) {
        act.t1OptionsClicked(view);
    }
}
