/*
 * Opens the detail screen for a Match row tapped in a draw page list. League tournaments go to
 * TeamMatchActivity and others to TournamentMatchPlayersActivity, and both receive the tournament
 * and the match as extras.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;
import com.telbeza.match.TeamMatchActivity;

class DrawMatchItemClickListener implements AdapterView.OnItemClickListener {

    final TournamentDrawActivity_NEW.DrawPageFragment handler;
    final TournamentDrawActivity_NEW activity;


    DrawMatchItemClickListener(final TournamentDrawActivity_NEW.DrawPageFragment handler, final TournamentDrawActivity_NEW activity) {
        this.handler = handler;
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> list, View v, int position, long id) {
        Object o = list.getAdapter().getItem(position);
        // The class comparison is exact, so rows holding any other type, subclasses of Match
        // included, are ignored.
        if (o.getClass() == Match.class) {
            Intent intent;
            Match match = (Match) o;
            // Only the league branch fills in tournament data on the match; the other branch sends
            // the match as it came from the adapter.
            if (activity.tournament.getLeague()) {
                intent = new Intent(activity, TeamMatchActivity.class);
                intent.putExtra("tournament", activity.tournament);
                intent.putExtra("match", match);
                // setTournamentInfo and setLocationName change the match object that is already in
                // the intent. Both run before handler.startActivity.
                match.setTournamentInfo(activity.tournament);
                match.setLocationName(activity.tournament.getTournamentCode());
            } else {
                intent = new Intent(activity, TournamentMatchPlayersActivity.class);
                intent.putExtra("tournament", activity.tournament);
                intent.putExtra("match", match);
            }
            // The screen is started through the fragment rather than the activity.
            handler.startActivity(intent);
        }
    }
}
