/*
 * Saves a favourite change for the club on a background thread. It asks the logged-in user to set
 * the club's favourite flag to the opposite of its state before the tap. If that call returns
 * false, it shows a remove or add error to match the attempted change and then, on the UI thread,
 * sets the button back. On success nothing more happens here.
 */
package com.telbeza.club;

import app.res.StringIds;

import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;

class FavouriteSyncRunnable implements Runnable {

    final FavouriteClickListener owner;
    final boolean wasFavourite;
    final ActiveIconButton toggleView;

    FavouriteSyncRunnable(FavouriteClickListener owner, boolean wasFavourite,
                          ActiveIconButton toggleView) {
        this.owner = owner;
        this.wasFavourite = wasFavourite;
        this.toggleView = toggleView;
    }

    @Override
    public void run() {
        if (!owner.activity.applicationController.getLoginUser().setClubFavourite(this.owner.activity.club, !this.wasFavourite)) {
            if (wasFavourite)
                this.owner.activity.showError(ApplicationController.getAppContext()
                        .getString(StringIds.failedToRemoveFromFavourites));
            else
                this.owner.activity.showError(ApplicationController.getAppContext()
                        .getString(StringIds.failedToAddToFavourites));

            this.owner.activity.runOnUiThread(new FavouriteRevertRunnable(this));
        }
    }
}
