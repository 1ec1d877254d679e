/*
 * Toggles the club as a favourite from the overview's button. With a logged-in user the button
 * shows the new state at once, and the change is saved on a new thread that sets the button back
 * on failure. Otherwise an error asks the user to log in.
 */
package com.telbeza.club;

import android.view.View;

import app.res.StringIds;

import com.telbeza.sportapp.ActiveIconButton;

class FavouriteClickListener implements View.OnClickListener {

    final ClubOverviewActivity activity;

    FavouriteClickListener(ClubOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.applicationController.hasLoginUser()) {
            ActiveIconButton button = (ActiveIconButton) v;
            boolean wasFavourite = this.activity.club.isFavourite();
            button.setIsActive(!wasFavourite);
            new Thread(new FavouriteSyncRunnable(this, wasFavourite, button)).start();
        } else {
            this.activity.showError(this.activity.self
                    .getString(StringIds.loginToAddToFavourites));
        }
    }
}
