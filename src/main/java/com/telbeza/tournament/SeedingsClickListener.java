/*
 * Opens the seedings choice screen on click and passes the single tournament screen's tournament
 * under the extra key "tournament".
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class SeedingsClickListener implements View.OnClickListener
{
    final TournamentSingleActivity activity;

    SeedingsClickListener(TournamentSingleActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        Intent i = new Intent(activity.activity, TournamentSeedingsChoiceActivity.class);
        i.putExtra("tournament", activity.tournament);
        activity.startActivity(i);
    }
}
