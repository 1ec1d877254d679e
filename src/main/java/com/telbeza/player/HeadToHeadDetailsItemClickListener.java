/*
 * Handles taps in a head-to-head details list. When the tapped row holds a Match, the listener
 * hands it and its tournament to the owning activity and asks the activity to open it.
 */
package com.telbeza.player;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;

class HeadToHeadDetailsItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerHead2HeadDetailsActivity activity;
    HeadToHeadDetailsItemClickListener(PlayerHead2HeadDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long id) {
        Object selected = arg0.getItemAtPosition(index);
        Class<?> cls1 = selected.getClass();
        // The class is compared exactly, so rows holding any other type, including subclasses of
        // Match, do nothing.
        if (cls1 == Match.class) {
            Match m = (Match)selected;
            activity.match4 = m;
            // The match and its tournament are both set on the activity before openMatch
            // is called.
            activity.tournament = activity.match4.getTournamentInfo();
            activity.openMatch();
        }
    }
}
