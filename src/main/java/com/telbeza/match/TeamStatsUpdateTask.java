/*
 * Fills the team comparison table from the home and away club teams of the activity's match, then
 * shows the table and hides the spinner. Views are found through the static
 * TeamMatchStatsActivity.instance, while the values come from the activity passed in. Scoring
 * modes above 0 also relabel the games and points headings.
 */
package com.telbeza.match;

import android.widget.TableLayout;
import android.widget.TextView;

import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.sportapp.ApplicationController;

class TeamStatsUpdateTask implements Runnable {

    final TeamMatchStatsActivity activity;

    TeamStatsUpdateTask(TeamMatchStatsActivity _activity) {
        activity = _activity;
    }

    /**
     * Each number is joined to an empty string because TextView.setText with a bare int treats it
     * as a string resource id. Matches played is the sum of won, drawn and lost, e.g. 5, 2 and 1
     * give 8, and the points row shows each team's sets-against total.
     */
    @Override
    public void run() {
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1MatchPoints)).setText(activity.match.getHomeClubTeam().getMatchPoints() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2MatchPoints)).setText(activity.match.getAwayClubTeam().getMatchPoints() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Won)).setText(activity.match.getHomeClubTeam().getMatchesWon() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Won)).setText(activity.match.getAwayClubTeam().getMatchesWon() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Draw)).setText(activity.match.getHomeClubTeam().getMatchesDrawn() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Draw)).setText(activity.match.getAwayClubTeam().getMatchesDrawn() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Lost)).setText(activity.match.getHomeClubTeam().getMatchesLost() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Lost)).setText(activity.match.getAwayClubTeam().getMatchesLost() + "");

        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Matches)).setText((activity.match.getHomeClubTeam().getMatchesWon() + activity.match.getHomeClubTeam().getMatchesDrawn() + activity.match.getHomeClubTeam().getMatchesLost()) + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Matches)).setText((activity.match.getAwayClubTeam().getMatchesWon() + activity.match.getAwayClubTeam().getMatchesDrawn() + activity.match.getAwayClubTeam().getMatchesLost()) + "");

        // Here the int arguments are meant as resource ids, so setText loads the string resources.
        if (ApplicationController.getAppConfig().getScoringMode() > 0) {
            ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.gamesText)).setText(StringIds.sets);
            ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.pointsText)).setText(StringIds.points);
        }
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Games)).setText(activity.match.getHomeClubTeam().getGamesFor() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Games)).setText(activity.match.getAwayClubTeam().getGamesFor() + "");

        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Points)).setText(activity.match.getHomeClubTeam().getSetsAgainstTotal() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Points)).setText(activity.match.getAwayClubTeam().getSetsAgainstTotal() + "");
        // The table is made visible only after every cell has been written.
        activity.statsTable.setVisibility(TableLayout.VISIBLE);
        activity.hideSpinner();
    }
}
