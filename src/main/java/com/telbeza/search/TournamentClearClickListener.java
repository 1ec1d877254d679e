/*
 * Forwards each click on its view to the tournament search activity's btnClear_Click, passing the
 * clicked view unchanged.
 */
package com.telbeza.search;

import android.view.View;

class TournamentClearClickListener implements View.OnClickListener {

    final SearchTournamentsActivity activity;

    TournamentClearClickListener(SearchTournamentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.btnClear_Click(view);
    }
}
