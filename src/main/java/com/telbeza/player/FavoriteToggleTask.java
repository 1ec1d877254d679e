/*
 * Runs off the UI thread and asks the login user to set the player's favourite flag to the
 * opposite of the captured state, then logs the result returned.
 */
package com.telbeza.player;

import android.util.Log;

class FavoriteToggleTask implements Runnable {

	final FavoriteClickListener header;
	final boolean favorite;

	FavoriteToggleTask(final FavoriteClickListener header, final boolean favorite) {
		this.header = header;
		this.favorite = favorite;
	}

	@Override
	public void run() {

		Log.i("playerHeaderView", "Playerfav toggle result: "
				+ header.headerView.getApp().getLoginUser().setFavourite(header.headerView.player, !favorite));
	}
}
