/*
 * Sets the favourite button back to its state before the tap. FavouriteSyncRunnable posts it to
 * the UI thread when saving fails.
 */
package com.telbeza.club;

class FavouriteRevertRunnable implements Runnable {

    final FavouriteSyncRunnable owner;

    FavouriteRevertRunnable(FavouriteSyncRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.toggleView.setIsActive(this.owner.wasFavourite);
    }
}
