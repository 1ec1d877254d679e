/*
 * Runs on the UI thread to put the club favourite button back to its pre-tap state.
 */
package com.telbeza.tournament;

class ClubFavouriteUiUpdater implements Runnable {

    final ClubFavouriteToggleTask task;


    ClubFavouriteUiUpdater(final ClubFavouriteToggleTask task) {
        this.task = task;
    }


    public void run() {
        task.owner.activity.favouriteButton3.setIsActive(task.wasFavourite);
    }

}
