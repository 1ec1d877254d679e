/*
 * Forwards a click on a search button to the activity's btnSearch_Click, passing the clicked view
 * through unchanged.
 */
package com.telbeza.search;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

	final SearchTournamentsActivity activity;
	
	SearchButtonClickListener(SearchTournamentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.btnSearch_Click(v);
	}
}
