/*
 * Handles taps on the tournament favourite button. For a logged-in user the button flips at once
 * and a TournamentFavouriteToggleTask saves the new state on a separate thread; otherwise an error
 * asks the user to log in.
 */
package com.telbeza.tournament;

import android.view.View;

import app.res.StringIds;
import com.telbeza.sportapp.ApplicationController;

class TournamentFavouriteClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    TournamentFavouriteClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        // may only change favourites when logged in
        if (activity.applicationController.hasLoginUser()) {
            // The pre-tap state goes to the task so it can restore the button if saving fails.
            boolean currentState = activity.tournament.isUserFavourite();
            activity.favouriteButton.setIsActive(!currentState);
            new Thread(new TournamentFavouriteToggleTask(TournamentFavouriteClickListener.this, currentState)).start();

        } else {
            activity.showError(ApplicationController.getAppContext().getString(StringIds.loginToAddToFavourites));
        }
    }

}
