/*
 * Opens TournamentDrawDrawActivity with the overview's tournament and draw as the "tournament" and
 * "draw" extras. Both values are read from the activity at click time, not when the listener is
 * built.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OverviewDrawClickListener implements View.OnClickListener {
    final TournamentDrawOverviewActivity overviewActivity;

    OverviewDrawClickListener(TournamentDrawOverviewActivity target) {
       overviewActivity = target;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(overviewActivity, TournamentDrawDrawActivity.class);
        intent.putExtra("tournament", overviewActivity.tournament);
        intent.putExtra("draw", overviewActivity.draw);
        overviewActivity.startActivity(intent);
    }
}
