/*
 * Puts the favourite button back to its state before the tap; it is posted to the UI thread after
 * a failed favourite update.
 */
package com.telbeza.player;

class FavouriteRevertRunnable implements Runnable {
    final FavouriteUpdateTask task;

    FavouriteRevertRunnable(FavouriteUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.listener.activity.favouriteButton.setIsActive(task.wasFavourite);
    }
}
