/*
 * Opens TournamentClubActivity for a tapped Club row in the tournament clubs list, passing the
 * current tournament and that club as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;

class TournamentClubItemClickListener implements AdapterView.OnItemClickListener {

    final TournamentClubsActivity activity;


    TournamentClubItemClickListener(final TournamentClubsActivity activity) {
        this.activity = activity;
    }


    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        Object o = av.getAdapter().getItem(position);
        // The class check is exact, so rows of any other type, or of Club subclasses, start
        // nothing.
        if (o.getClass() == Club.class) {
            Intent i = new Intent(activity, TournamentClubActivity.class);
            i.putExtra("tournament", activity.tournament);
            i.putExtra("club", (Club) o);
            activity.startActivity(i);
        }
    }

}
