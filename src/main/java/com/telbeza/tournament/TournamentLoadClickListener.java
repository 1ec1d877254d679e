package com.telbeza.tournament;

import android.view.View;

class TournamentLoadClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    TournamentLoadClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        // Opens the overview of the linked tournament, not the current one.
        activity.startTournamentOverview(activity.tournament.getLinkedTournament());
    }

}
