/*
 * Runs the tournament search on any editor action from the query field, whatever the actionId and
 * even with a null event, then hides the soft keyboard.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener  implements TextView.OnEditorActionListener {

	final SearchTournamentsActivity activity;
	
	SearchEditorActionListener(SearchTournamentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Search now
        activity.performSearch();

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.queryField.getWindowToken(), 0);
		
		// Returning true consumes the action, so the text field does not apply its own default
		// handling.
		return true;
	}
}
