/*
 * Flips the favourite state of the profile's player, or shows a login error when no user is logged
 * in.
 */
package com.telbeza.player;

import android.view.View;

import app.res.StringIds;

class FavouriteClickListener implements View.OnClickListener {
    final PlayerProfileActivity activity;

    FavouriteClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.applicationController.hasLoginUser()) {
            boolean wasFav = this.activity.player.isFavourite();
            // The button flips before the server call. wasFav is passed on so that a failed update
            // can restore the button.
            this.activity.favouriteButton.setIsActive(!wasFav);
            new Thread(new FavouriteUpdateTask(this, wasFav)).start();
        } else
            this.activity.showError(PlayerProfileActivity.instance.getString(StringIds.loginToAddToFavourites));
    }
}
