/*
 * Runs on the thread started by FavouriteClickListener and asks the login user to set the draw's
 * favourite state to the opposite of its current flag. If that call returns false, an error is
 * shown.
 */
package com.telbeza.tournament;

import app.res.StringIds;

import com.telbeza.sportapp.ApplicationController;

/**
 * Toggle favourite task
 * 
 *
 */
class FavouriteToggleTask implements Runnable {
	/**
	 * Button clicked
	 */
	final FavouriteClickListener owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	FavouriteToggleTask(FavouriteClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// The flag is read before toggling so the error matches the attempt: if favourite was
		// true, removing failed; if it was false, adding failed.
		final boolean favourite = owner.activity.draw.isFavourite();
		if (!owner.activity.applicationController.getLoginUser().toggleFavourite(owner.activity.draw.getTournament(), owner.activity.draw, !favourite)) {
			owner.activity.showError(favourite ? ApplicationController.getAppContext().getString(StringIds.failedToRemoveFromFavourites) : ApplicationController.getAppContext().getString(StringIds.failedToAddToFavourites));
		}
	}
}
