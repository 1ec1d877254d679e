/*
 * Toggles a player's favourite state from the header button. The button colour changes at once
 * from the state read before the toggle. A FavoriteToggleTask on a new thread then gets that old
 * state and sets its opposite.
 */
package com.telbeza.player;

import android.view.View;

import app.res.ColorIds;

class FavoriteClickListener implements View.OnClickListener {
	final playerHeaderView headerView;

	FavoriteClickListener(final playerHeaderView headerView) {
		this.headerView = headerView;
	}

	/*
	 * Shows the toggled state right away; the toggle itself runs on a background thread.
	 */
	@Override
	public void onClick(View v) {
		// Read once, before anything changes, so the colour and the background task both work from
		// the same prior state.
		boolean wasFavorite = headerView.player.isFavourite();

		// A current favourite is about to be removed, so the button shows the inactive colour.
		if (wasFavorite == true) {
			headerView.favButton.setTextColor(headerView.getApp().getResources()
					.getColor(ColorIds.rootbuttonIconInactive));
		} else {
			headerView.favButton.setTextColor(headerView.getApp().getResources()
					.getColor(ColorIds.rootbuttonIcon));
		}

		Thread toggleFavorite = new Thread(new FavoriteToggleTask(this, wasFavorite));
		toggleFavorite.start();
	}
}
