/*
 * A Runnable that calls loadMatches on the stored PlayerMatchesActivity each time it runs.
 */
package com.telbeza.player;

class PlayerMatchesRefreshRunnable implements Runnable {
    final PlayerMatchesActivity activity;

    PlayerMatchesRefreshRunnable(PlayerMatchesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.loadMatches();
    }
}
