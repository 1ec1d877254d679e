/*
 * Handles a click on a row of the draw standings. A ClubTeam row opens ClubTeamActivity with the
 * tournament and that team, after the team has been given the current draw.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;

class DrawStandingsItemClickListener implements AdapterView.OnItemClickListener {
    final TournamentDrawStandingsActivity activity;

    DrawStandingsItemClickListener(TournamentDrawStandingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Object o2 = parent.getAdapter().getItem(position);
        // An exact class match is required, so rows of any other type, such as headers, do
        // nothing.
        if (o2.getClass() == ClubTeam.class) {
            final ClubTeam clubTeam = (ClubTeam)o2;
            if (activity.draw != null) {
                // The draw info is set on the list's own ClubTeam object before that object is put
                // into the intent, so the row item keeps the info as well.
                clubTeam.setDrawInfo(activity.draw);
            }
            final Intent cteam = new Intent(activity, ClubTeamActivity.class);
            cteam.putExtra("tournament", activity.tournament);
            cteam.putExtra("clubTeam", clubTeam);
            activity.startActivity(cteam);
        }
    }
}
