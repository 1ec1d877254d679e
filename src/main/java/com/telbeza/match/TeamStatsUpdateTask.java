package com.telbeza.match;

import android.widget.TableLayout;
import android.widget.TextView;

import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.sportapp.ApplicationController;

/**
 * Fills the team statistics table. Because it writes to views, it must run on the UI thread. Views
 * are looked up through the static instance, while the values come from the activity passed in.
 */
class TeamStatsUpdateTask implements Runnable {

    final TeamMatchStatsActivity activity;

    TeamStatsUpdateTask(TeamMatchStatsActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1MatchPoints)).setText(activity.match.getHomeTeam().getMatchPoints() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2MatchPoints)).setText(activity.match.getAwayTeam().getMatchPoints() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Won)).setText(activity.match.getHomeTeam().getWon() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Won)).setText(activity.match.getAwayTeam().getWon() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Draw)).setText(activity.match.getHomeTeam().getDraw() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Draw)).setText(activity.match.getAwayTeam().getDraw() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Lost)).setText(activity.match.getHomeTeam().getLost() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Lost)).setText(activity.match.getAwayTeam().getLost() + "");

        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Matches)).setText(activity.match.getHomeTeam().getMatches() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Matches)).setText(activity.match.getAwayTeam().getMatches() + "");

        // In set scoring the games and points labels change to sets and points. The values written
        // below are the same in either mode.
        if (ApplicationController.getAppConfig().getScoringMode() > 0) {
            ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.gamesText)).setText(StringIds.sets);
            ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.pointsText)).setText(StringIds.points);
        }
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Games)).setText(activity.match.getHomeTeam().getGames() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Games)).setText(activity.match.getAwayTeam().getGames() + "");

        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team1Points)).setText(activity.match.getHomeTeam().getPoints() + "");
        ((TextView) TeamMatchStatsActivity.instance.findViewById(ViewIds.team2Points)).setText(activity.match.getAwayTeam().getPoints() + "");
        // The table becomes visible only after every cell has been filled, and the spinner is
        // hidden after that.
        activity.statsTable.setVisibility(TableLayout.VISIBLE);
        activity.hideSpinner();
    }
}
