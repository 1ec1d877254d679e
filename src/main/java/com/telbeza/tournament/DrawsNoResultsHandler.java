/*
 * On any message, shows the no-results view and hides the draws list; the content of the message
 * is never read.
 */
package com.telbeza.tournament;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.res.ViewIds;

/**
 * Tournament has no draws
 * 
 *
 */
class DrawsNoResultsHandler extends Handler {
	/**
	 * Current context
	 */
	final TournamentDrawsActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	DrawsNoResultsHandler(TournamentDrawsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The no-results view is found through the static TournamentDrawsActivity.instance9, while
		// the list is taken from the activity field.
		TournamentDrawsActivity.instance9.findViewById(ViewIds.noresults).setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.GONE);
	}
}
