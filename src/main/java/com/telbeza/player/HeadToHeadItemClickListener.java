/*
 * Opens the head-to-head details screen when a row holding exactly a Team is tapped. The team's
 * win and loss counts and up to four player objects go along as intent extras; taps on other rows
 * do nothing.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HeadToHeadItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerHead2HeadActivity activity;

    HeadToHeadItemClickListener(PlayerHead2HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Object obj = parent.getItemAtPosition(position);
        if (obj.getClass() == Team.class) {
            Team selectedTeam = (Team) obj;
            Intent in = new Intent(activity, PlayerHead2HeadDetailsActivity.class);
            in.putExtra("numLosses", selectedTeam.getNumLosses());
            in.putExtra("numWins", selectedTeam.getNumWins());

            // A player extra is added only when that slot is non-null, so the receiving screen
            // finds the key absent rather than null. For example, a team with only primary and
            // secondary players sends player1 and player2 alone.
            if (selectedTeam.getPrimaryPlayer() != null) {
                in.putExtra("player1", selectedTeam.getPrimaryPlayer());
            }

            if (selectedTeam.getSecondaryPlayer() != null) {
                in.putExtra("player2", selectedTeam.getSecondaryPlayer());
            }

            if (selectedTeam.getThirdPlayer() != null) {
                in.putExtra("player3", selectedTeam.getThirdPlayer());
            }

            if (selectedTeam.getFourthPlayer() != null) {
                in.putExtra("player4", selectedTeam.getFourthPlayer());
            }
            activity.startActivity(in);
        }
    }
}
