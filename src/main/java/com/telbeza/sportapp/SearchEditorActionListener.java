/*
 * Sends the keyboard's search action from a text field to LandingsPage.loadSearch. Returning true
 * marks that action as handled, and any other action returns false so default handling runs.
 */
package com.telbeza.sportapp;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final LandingsPage page;

	/**
	 * Set the landings page class.
	 * 
	 * @param page
	 */
	SearchEditorActionListener(LandingsPage page) {
		this.page = page;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// handle search button click
			page.loadSearch(view);
			return true;
		} else {
			return false;
		}
	}
}
