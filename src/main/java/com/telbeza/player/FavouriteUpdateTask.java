/*
 * Runs on a background thread and asks the login user to set the profile player as a favourite, or
 * to clear it, the reverse of wasFavourite.
 */
package com.telbeza.player;

import app.res.StringIds;
import com.telbeza.sportapp.ApplicationController;

class FavouriteUpdateTask implements Runnable{
    final FavouriteClickListener listener;
    /**
     * State before the tap; it picks the error message and the value the button is restored to.
     */
    final boolean wasFavourite;

    FavouriteUpdateTask(FavouriteClickListener listener, boolean wasFavourite) {
        this.listener = listener;
        this.wasFavourite = wasFavourite;
    }

    @Override
    public void run() {
        boolean res = this.listener.activity.applicationController.getLoginUser().setFavourite(this.listener.activity.player, !wasFavourite);
        if (!res) {
            if (wasFavourite)
                listener.activity.showError(ApplicationController.getAppContext().getString(StringIds.failedToRemoveFromFavourites));
            else
                listener.activity.showError(ApplicationController.getAppContext().getString(StringIds.failedToAddToFavourites));
            // The listener already flipped the button, so a failure must reset it, through
            // runOnUiThread because this runs on a worker thread.
            listener.activity.runOnUiThread(new FavouriteRevertRunnable(this));
        }
    }
}
