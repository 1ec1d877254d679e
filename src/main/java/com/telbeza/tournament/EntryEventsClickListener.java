/*
 * Opens the entry events screen on click and hands it the single tournament screen's tournament
 * under the extra key "tournament".
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;

class EntryEventsClickListener implements View.OnClickListener
{
    final TournamentSingleActivity activity;

    EntryEventsClickListener(TournamentSingleActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        Intent i = new Intent(activity.activity, TournamentEntryEventsActivity.class);
        i.putExtra("tournament", activity.tournament);
        activity.startActivity(i);
    }
}
