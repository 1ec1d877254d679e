/*
 * Resets the favourite button to its pre-tap state, and is posted to the UI thread after a failed
 * toggle.
 */
package com.telbeza.clubteam;

class FavouriteStateUpdater implements Runnable {
    final FavouriteToggleTask owner;

    FavouriteStateUpdater( final FavouriteToggleTask owner ) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clickListener.activity.favouriteButton2.setIsActive( owner.wasFavourite );
    }
}
