/*
 * Forwards a click to the activity's btnSearch_Click, handing over the clicked view so the
 * activity runs its search.
 */
package com.telbeza.search;

import android.view.View;

class SearchButtonOnClickListener implements View.OnClickListener {

	final SearchTournamentsActivity activity;
	
	SearchButtonOnClickListener(SearchTournamentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.btnSearch_Click(v);
	}
}
