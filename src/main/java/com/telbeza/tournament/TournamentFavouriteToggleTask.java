/*
 * Saves a tournament favourite change on a background thread by asking the login user to set the
 * opposite of wasFavourite.
 */
package com.telbeza.tournament;

import app.res.StringIds;
import com.telbeza.sportapp.ApplicationController;

class TournamentFavouriteToggleTask implements Runnable {

    final TournamentFavouriteClickListener owner;
    final boolean wasFavourite;


    TournamentFavouriteToggleTask(final TournamentFavouriteClickListener owner, final boolean wasFavourite) {
        this.owner = owner;
        this.wasFavourite = wasFavourite;
    }


    public void run() {
        // Example: wasFavourite true means a removal. If the call returns false,
        // failedToRemoveFromFavourites is shown and the button is set back to active on the UI
        // thread. On success nothing further happens.
        if (!owner.activity.applicationController.getLoginUser().setTournamentFavourite(owner.activity.tournament, !wasFavourite)) {
            if (wasFavourite) {
                owner.activity.showError(ApplicationController.getAppContext().getString(StringIds.failedToRemoveFromFavourites));
            } else {
                owner.activity.showError(ApplicationController.getAppContext().getString(StringIds.failedToAddToFavourites));
            }
            owner.activity.runOnUiThread(new TournamentFavouriteUiUpdater(TournamentFavouriteToggleTask.this));
        }
    }

}
