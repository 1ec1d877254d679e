/*
 * Runs on the UI thread after a failed save, putting the tournament favourite button back to its
 * pre-tap state.
 */
package com.telbeza.tournament;

class TournamentFavouriteUiUpdater implements Runnable {

    final TournamentFavouriteToggleTask task;


    TournamentFavouriteUiUpdater(final TournamentFavouriteToggleTask task) {
        this.task = task;
    }


    public void run() {
        task.owner.activity.favouriteButton.setIsActive(task.wasFavourite);
    }

}
