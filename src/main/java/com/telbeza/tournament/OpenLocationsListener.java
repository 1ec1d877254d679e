/*
 * Opens TournamentLocationsActivity for the tournament held by a TournamentParentActivity. The
 * intent takes that object's activity field as context, is started through the object itself, and
 * carries only the tournament.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class OpenLocationsListener implements View.OnClickListener {
    final TournamentParentActivity activity;

    OpenLocationsListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent locations = new Intent(activity.activity, TournamentLocationsActivity.class);
        locations.putExtra("tournament", activity.tournament);
        activity.startActivity(locations);
    }
}
