/*
 * Runnable whose run calls loadStatistics, used as the body of the statistics loading thread.
 */
package com.telbeza.match;

class StatsLoadTask implements Runnable {

    final MatchStatisticsActivity activity;

    StatsLoadTask(MatchStatisticsActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        activity.loadStatistics();
    }
}
