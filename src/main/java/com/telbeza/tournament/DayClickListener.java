/*
 * Forwards each click to the owning match players screen's goToDay, passing the clicked view
 * unchanged.
 */
package com.telbeza.tournament;

import android.view.View;

class DayClickListener implements View.OnClickListener {

    final TournamentMatchPlayersActivity activity;

    DayClickListener(TournamentMatchPlayersActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        activity.goToDay(view);
    }
}
