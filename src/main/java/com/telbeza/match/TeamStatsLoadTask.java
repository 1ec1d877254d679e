/*
 * Runnable whose run calls loadStatsInBackground on the given TeamMatchStatsActivity, for use as a
 * thread body.
 */
package com.telbeza.match;

class TeamStatsLoadTask implements Runnable {

    final TeamMatchStatsActivity activity;

    TeamStatsLoadTask(TeamMatchStatsActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        activity.loadStatsInBackground();
    }
}
