/*
 * Starts a search when the keyboard's search action is pressed in the search field, by calling the
 * activity's doSearch.
 */
package com.telbeza.tournament;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor actions
 * 
 *
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	/**
	 * Context
	 */
	final TournamentSearchActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	SearchEditorActionListener(TournamentSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.doSearch(v);
			// Returning true marks the search action as handled.
			return true;
		}

		// Other actions return false, so the text view handles them itself.
		return false;
	}
}
