/*
 * Forwards clicks to t1OptionsClicked, exactly as Team1OptionsClickListener does.
 */
package com.telbeza.match;

import android.view.View;

/**
 * Further listener for the team 1 options button<br>
 *
 */
class Team1OptionsClickListenerAlt implements View.OnClickListener {
    final MatchEditActivity act;

    Team1OptionsClickListenerAlt(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public void onClick(View view) {
        act.t1OptionsClicked(view);
    }
}
