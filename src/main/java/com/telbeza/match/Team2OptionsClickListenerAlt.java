/*
 * Forwards clicks to t2OptionsClicked, exactly as Team2OptionsClickListener does.
 */
package com.telbeza.match;

import android.view.View;

/**
 * Further listener for the team 2 options button<br>
 *
 */
class Team2OptionsClickListenerAlt implements View.OnClickListener {
    final MatchEditActivity act;

    Team2OptionsClickListenerAlt(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public void onClick(View view) {
        act.t2OptionsClicked(view);
    }
}
