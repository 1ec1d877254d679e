/*
 * Starts a search when the keyboard's search action is pressed in the club and league query field.
 * Page 0 of the pager searches clubs and page 1 starts a new league load. The event is consumed
 * only in those cases.
 */
package com.telbeza.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {

	final SearchClubAndLeagueActivity activity;
	
	SearchEditorActionListener2(SearchClubAndLeagueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (activity.pager.getCurrentItem() == 0) {
				activity.loadClubSearch(v);
				return true;
			} else if (activity.pager.getCurrentItem() == 1) {
				activity.new LeagueLoadTask().execute();
				return true;
			}
		}
		
		// Returns false for other actions or pages, so the default editor handling still runs.
		return false;
	}
}
