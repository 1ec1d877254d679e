/*
 * Watches the search field and acts only after each edit. The two earlier callbacks are required
 * by TextWatcher and do nothing.
 */
package com.telbeza.search;

import android.text.Editable;
import android.text.TextWatcher;

class QueryTextWatcher implements TextWatcher {

	final SearchClubAndLeagueActivity activity;
	
	QueryTextWatcher(SearchClubAndLeagueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * While leagueAdapter is still null, edits on the league page do nothing. On any page other
	 * than 1, the text is left for the search button.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// On the league page the downloaded leagues are filtered as the user types. The club page
		// searches on the server, so it waits for the search button or the keyboard action.
		if (activity.selectedPage == 1 && activity.leagueAdapter != null)
			activity.leagueAdapter.getFilter().filter(s.toString());
	}
}
