/*
 * Opens a detail screen for a tapped list row. The row's item picks the target activity by its
 * exact class, SubMatch or Match, together with the app's isTournamentApp flag. The tournament,
 * the item and, where available, event info go in as extras, and the intent is started through the
 * fragment held in the listener. Rows of any other class open nothing.
 */
package com.telbeza.match;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.submatch.SubMatch;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

class MatchItemClickListener implements AdapterView.OnItemClickListener {

    final TeamMatchActivity.TeamMatchPageFragment parent;
    final TeamMatchActivity activity;

    MatchItemClickListener(TeamMatchActivity.TeamMatchPageFragment _parent, TeamMatchActivity _activity) {
        parent = _parent;
        activity = _activity;
    }

    /**
     * The AdapterView parameter shadows the parent field, so the fragment has to be reached as
     * this.parent when the intent is started.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        //check what item was clicked
        Object sender = parent.getItemAtPosition(position);
        // This is an exact class comparison, not instanceof, so a subclass of SubMatch or Match
        // falls through and opens nothing.
        if (sender.getClass() == SubMatch.class) {
            SubMatch subMatch = (SubMatch) sender;
            if (!ApplicationController.getAppConfig().isTournamentApp()) {
                intent = new Intent(activity, TournamentSubmatchPlayersActivity.class);
                intent.putExtra("tournament", activity.tournament);
                intent.putExtra("subMatch", subMatch);
            } else {
                intent = new Intent(activity, MatchStatisticsActivity.class);
                intent.putExtra("tournament", activity.tournament);
                intent.putExtra("subMatch", subMatch);
                // The event info comes from the sub-match's match context, so it is attached only
                // when that context exists.
                if (subMatch.getMatchContext() != null)
                    intent.putExtra("draw", subMatch.getMatchContext().getEventInfo());
            }
        } else if (sender.getClass() == Match.class) {
            Match detailMatch = (Match) sender;
            // A match whose home team entry lists no players opens nothing, because the method
            // returns before any intent is built.
            if (detailMatch.getHomeTeamEntry().getPlayers().size() <= 0)
                return;
            if (ApplicationController.getAppConfig().isTournamentApp()) {
                intent = new Intent(activity, MatchStatisticsActivity.class);
                intent.putExtra("tournament", activity.tournament);
                intent.putExtra("match", detailMatch);
                // The draw extra comes from the activity's own match, not from the tapped one.
                intent.putExtra("draw", activity.match.getEventInfo());
            } else {
                intent = new Intent(activity, TournamentMatchPlayersActivity.class);
                intent.putExtra("tournament", activity.tournament);
                intent.putExtra("match", detailMatch);
                intent.putExtra("draw", activity.match.getEventInfo());
            }
        }
        if (intent != null) {
            this.parent.startActivity(intent);
        }
    }

}
