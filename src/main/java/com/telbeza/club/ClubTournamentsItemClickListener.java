package com.telbeza.club;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.Tournament;

/**
 * Opens a tournament in the context of the club.
 */
class ClubTournamentsItemClickListener implements AdapterView.OnItemClickListener {

    final ClubTournamentsActivity activity;

    ClubTournamentsItemClickListener(ClubTournamentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object listItem = parent.getAdapter().getItem(position);
        if (listItem.getClass() == Tournament.class) {
            // The club is marked not valid before it is passed on, so the tournament club screen
            // loads the club as it stands in that tournament.
            this.activity.club.setValid(false);
            activity.startTournamentClub(((Tournament) listItem), this.activity.club);
        }
    }
}
