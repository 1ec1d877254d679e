/*
 * Opens the tournament contact screen for the location shown by a
 * TournamentLocationOverviewActivity, forwarding that activity's tournament and location as intent
 * extras.
 */
package com.telbeza.location;

import android.content.Intent;
import android.view.View;

import com.telbeza.tournament.TournamentContactActivity;

final class ContactClickListener implements View.OnClickListener
{
    final TournamentLocationOverviewActivity activity;

    ContactClickListener(TournamentLocationOverviewActivity locationOverviewActivity)
    {
        this.activity = locationOverviewActivity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, TournamentContactActivity.class);
        // Both extras are read from the activity at click time, not when the listener is built.
        intent.putExtra("tournament", activity.tournament);
        intent.putExtra("location", activity.location);
        activity.startActivity(intent);
    }
}
