package com.telbeza.social;

import android.view.View;

/**
 * Helper class to run on UI-thread on TwitterActivity
 */
class HideNoResultsRunnable implements Runnable {
	final TwitterActivity activity;

	HideNoResultsRunnable(TwitterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Called through runOnUiThread, so the view changes on the UI thread.
		activity.noResultsView3.setVisibility(View.GONE);
	}

}
