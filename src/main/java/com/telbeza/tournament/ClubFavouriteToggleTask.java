/*
 * Runs off the UI thread to save a club favourite change by asking the login user to set the club
 * to the opposite of wasFavourite.
 */
package com.telbeza.tournament;

import app.res.StringIds;
import com.telbeza.sportapp.ApplicationController;

class ClubFavouriteToggleTask implements Runnable {

    final ClubFavouriteClickListener owner;
    final boolean wasFavourite;


    ClubFavouriteToggleTask(final ClubFavouriteClickListener owner, final boolean wasFavourite) {
        this.owner = owner;
        this.wasFavourite = wasFavourite;
    }


    public void run() {

        // A false result shows a message that names the failed direction, then resets the button
        // to its old state on the UI thread.
        if (!owner.activity.applicationController.getLoginUser().setClubFavourite(owner.activity.club, !wasFavourite)) {
            if (wasFavourite) {
                owner.activity.showError(ApplicationController.getAppContext().getString(StringIds.failedToRemoveFromFavourites));
            } else {
                owner.activity.showError(ApplicationController.getAppContext().getString(StringIds.failedToAddToFavourites));
            }
            owner.activity.runOnUiThread(new ClubFavouriteUiUpdater(ClubFavouriteToggleTask.this));
        }
    }

}
