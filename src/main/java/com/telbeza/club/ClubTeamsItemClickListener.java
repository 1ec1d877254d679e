/*
 * Opens the club team screen for a tapped entry of the club teams list. Only an item whose class
 * is exactly ClubTeam is handled. The tournament extra is the one held by the activity rather than
 * one read from the team.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;

class ClubTeamsItemClickListener implements AdapterView.OnItemClickListener {

    final ClubTeamsActivity activity;

    ClubTeamsItemClickListener(ClubTeamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object listItem = parent.getAdapter().getItem(position);
        if (listItem.getClass() == ClubTeam.class) {
            Intent intent = new Intent(activity, ClubTeamActivity.class);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("clubTeam", (ClubTeam)listItem);
            activity.startActivity(intent);
        }
    }
}
