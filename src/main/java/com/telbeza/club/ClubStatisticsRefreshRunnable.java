package com.telbeza.club;

/**
 * Lets loadStatistics be passed wherever a Runnable is expected. It does nothing else.
 */
class ClubStatisticsRefreshRunnable implements Runnable {

    final ClubStatisticsActivity activity;

    ClubStatisticsRefreshRunnable(ClubStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadStatistics();
    }
}
