/*
 * Handles taps on a club's favourite button. For a logged-in user the button flips at once and a
 * ClubFavouriteToggleTask saves the change on a new thread; without a login user an error asking
 * to log in is shown instead.
 */
package com.telbeza.tournament;

import android.view.View;

import app.res.StringIds;

class ClubFavouriteClickListener implements View.OnClickListener {

    final TournamentClubActivity activity;


    ClubFavouriteClickListener(final TournamentClubActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        // may only change favourites when logged in
        if (activity.applicationController.hasLoginUser()) {
            boolean currentState = activity.club.isFavourite();
            activity.favouriteButton3.setIsActive(!currentState);
            new Thread(new ClubFavouriteToggleTask(ClubFavouriteClickListener.this, currentState)).start();

        } else {
            activity.showError(TournamentClubActivity.instance5.getString(StringIds.loginToAddToFavourites));
        }
    }

}
