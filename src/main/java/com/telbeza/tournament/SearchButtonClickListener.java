/*
 * Passes a click on the search button to the activity's doSearch, together with the clicked view.
 */
package com.telbeza.tournament;

import android.view.View;

/**
 * Search button clicked
 * 
 *
 */
class SearchButtonClickListener implements View.OnClickListener {
	/**
	 * Context
	 */
	final TournamentSearchActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	SearchButtonClickListener(TournamentSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doSearch(v);
	}
}
