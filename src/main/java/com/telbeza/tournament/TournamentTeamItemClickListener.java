/*
 * Opens ClubTeamActivity for a tapped ClubTeam row in the tournament teams list, passing the
 * tournament and that team as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;

class TournamentTeamItemClickListener implements AdapterView.OnItemClickListener {

    final TournamentTeamsActivity activity;


    TournamentTeamItemClickListener(final TournamentTeamsActivity activity) {
        this.activity = activity;
    }


    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        // Reads the row through the AdapterView itself; only items whose class is exactly ClubTeam
        // start the screen.
        Object o = av.getItemAtPosition(position);
        if (o.getClass() == ClubTeam.class) {
            Intent i = new Intent(activity, ClubTeamActivity.class);
            i.putExtra("tournament", activity.tournament);
            i.putExtra("clubTeam", (ClubTeam) o);
            activity.startActivity(i);
        }
    }

}
