package com.telbeza.tournament;

import android.view.View;

import app.res.StringIds;

import com.telbeza.sportapp.ActiveIconButton;

/**
 * Receive updates clicked
 * 
 *
 */
class ReceiveUpdatesClickListener implements View.OnClickListener {
	/**
	 * Context
	 */
	final TournamentDrawOverviewActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	ReceiveUpdatesClickListener(TournamentDrawOverviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Only logged-in users can receive updates
		if (activity.applicationController.hasLoginUser()) {
			
			// Draw has been set?
			if (activity.draw!=null) {
				// Toggle icon
				final ActiveIconButton iconButton = (ActiveIconButton)v;
				// Captured before the flip and handed to the task, which sets subscribed to its
				// opposite. Example: an active icon turns inactive on click and the draw is
				// unsubscribed.
				final boolean active = iconButton.isActive();
				iconButton.setIsActive(!iconButton.isActive());

				// Toggle favourite
				new Thread(new FavouriteUpdateTask(this, active)).start();
			} else {
				activity.showError("Receiving updates is not yet implemented");
			}
			
		} else {
			// Show error
			activity.showError(TournamentDrawOverviewActivity.instance.getString(StringIds.loginToReceiveUpdates));
		}
	}
}
