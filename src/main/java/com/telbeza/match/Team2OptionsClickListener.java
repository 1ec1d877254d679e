/*
 * Forwards clicks on team 2's options button to the activity's t2OptionsClicked.
 */
package com.telbeza.match;

import android.view.View;

/**
 * Listener for the team 2 options button<br>
 *
 */
class Team2OptionsClickListener implements View.OnClickListener {
    final MatchEditActivity act;

    Team2OptionsClickListener(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public void onClick(View view) {
        act.t2OptionsClicked(view);
    }
}
