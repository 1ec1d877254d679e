/*
 * Reacts to a tapped winners entry. An entry with two players is wrapped in a Match and handed to
 * the activity's match-players screen, while an entry with one player opens the player screen.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;
import com.telbeza.player.Player;
import com.telbeza.player.Team;
import com.telbeza.tournament.model.TournamentEntry;

import java.util.ArrayList;

class TournamentWinnersItemClickListener implements AdapterView.OnItemClickListener {

    final TournamentWinnersActivity activity;


    TournamentWinnersItemClickListener(final TournamentWinnersActivity activity) {
        this.activity = activity;
    }


    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        Object o = av.getItemAtPosition(position);
        Player p1;
        Player p2;
        if (o.getClass() == TournamentEntry.class) {
            TournamentEntry e = (TournamentEntry) o;
            // Ids of 0 or less count as absent, so an entry without a first player does nothing.
            if (e.getPlayer1Id() > 0) {
                p1 = e.toPlayer1();
                if (e.getPlayer2Id() > 0) {
                    p2 = e.toPlayer2();
                    // Example: ids 12 and 34 give a Match whose home team entry is a Team of those
                    // two players, in that order. No other match field is set here.
                    Match m = new Match();
                    Team t = new Team();
                    ArrayList<Player> pl = new ArrayList<>();
                    pl.add(p1);
                    pl.add(p2);
                    t.setPlayers(pl);
                    m.setHomeTeamEntry(t);
                    activity.startTournamentMatchPlayers(activity.tournament, m);
                } else {
                    activity.openTournamentPlayer(activity.tournament, p1);
                }
            }
        }
    }

}
