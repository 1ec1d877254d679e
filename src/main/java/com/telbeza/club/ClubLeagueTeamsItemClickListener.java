/*
 * Opens a screen for a tapped entry of the club's league teams list. Only an item whose class is
 * exactly ClubTeam is handled, and it is first given the activity's club. The activity's mode then
 * picks the target: TEAMS_MODE opens the club team screen with the team and its own tournament,
 * and any other mode opens the draw overview, which also gets the team's draw info.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.tournament.TournamentDrawOverviewActivity;

class ClubLeagueTeamsItemClickListener implements AdapterView.OnItemClickListener {

    final ClubLeagueTeamsActivity activity;

    ClubLeagueTeamsItemClickListener(ClubLeagueTeamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object listItem = parent.getAdapter().getItem(position);
        if (listItem.getClass() == ClubTeam.class) {
            Intent intent;
            ClubTeam clubTeam = (ClubTeam) listItem;
            clubTeam.setClub(activity.club);
            if (activity.mode == ClubLeagueTeamsActivity.TEAMS_MODE) {
                intent = new Intent(activity, ClubTeamActivity.class);
                intent.putExtra("tournament", clubTeam.getTournament());
                intent.putExtra("clubTeam", clubTeam);
            } else {
                intent = new Intent(activity, TournamentDrawOverviewActivity.class);
                intent.putExtra("tournament", clubTeam.getTournament());
                intent.putExtra("clubTeam", clubTeam);
                intent.putExtra("draw", clubTeam.getDrawInfo());
            }
            activity.startActivity(intent);
        }
    }
}
