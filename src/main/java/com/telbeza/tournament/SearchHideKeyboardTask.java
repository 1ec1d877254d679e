/*
 * Hides the soft keyboard and then runs the activity's search with the query given at
 * construction.
 */
package com.telbeza.tournament;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Hide keyboard, and search
 * 
 *
 */
class SearchHideKeyboardTask implements Runnable {
	/**
	 * Context
	 */
	final TournamentSearchActivity activity;
	
	/**
	 * Search query
	 */
	final String query;
	
	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param query
	 */
	SearchHideKeyboardTask(TournamentSearchActivity activity, String query) {
		this.activity = activity;
		this.query = query;
	}
	
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden using the search field's window token, so it closes before
		// results are loaded.
		imm.hideSoftInputFromWindow(activity.searchText.getWindowToken(), 0);
		activity.search(query);
	}
}
