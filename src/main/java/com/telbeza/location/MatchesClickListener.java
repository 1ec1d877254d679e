/*
 * Opens TournamentLocationMatchesActivity for the location shown by a
 * TournamentLocationOverviewActivity, passing its tournament and location as intent extras.
 */
package com.telbeza.location;

import android.content.Intent;
import android.view.View;

final class MatchesClickListener implements View.OnClickListener
{
    final TournamentLocationOverviewActivity activity;

    MatchesClickListener(TournamentLocationOverviewActivity locationOverviewActivity)
    {
        this.activity = locationOverviewActivity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, TournamentLocationMatchesActivity.class);
        // The matches screen needs both, because it attaches the tournament to the location before
        // loading matches.
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("location", activity.location);
        activity.startActivity(intent);
    }
}
