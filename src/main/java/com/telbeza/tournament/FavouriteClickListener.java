/*
 * Handles the favourite button on the draw overview. For a logged-in user it flips the icon and
 * toggles the favourite on a separate thread; otherwise it shows a login-required error.
 */
package com.telbeza.tournament;

import android.view.View;

import app.res.StringIds;

/**
 * Favourite button clicked
 * 
 *
 */
class FavouriteClickListener implements View.OnClickListener {
	/**
	 * Context
	 */
	final TournamentDrawOverviewActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	FavouriteClickListener(TournamentDrawOverviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The icon is set to the opposite of the draw's current favourite flag before the toggle
		// thread starts, so the icon changes at once. activity.draw must be non-null here.
		if (activity.applicationController.hasLoginUser()) {
			// Toggle icon
			activity.favouriteButton.setIsActive(!activity.draw.isFavourite());

			// Toggle favourite
			new Thread(new FavouriteToggleTask(this)).start();
			
		} else {
			// Show error
			activity.showError(TournamentDrawOverviewActivity.instance.getString(StringIds.loginToAddToFavourites));
		}
	}
}
