/*
 * Each click shows a new DatePickerFragment in the activity's support fragment manager under the
 * tag "datePickerTo"; that tag is all that sets it apart from DatePickerFromClickListener.
 */
package com.telbeza.search;

import android.view.View;

class DatePickerToClickListener implements View.OnClickListener {

	final SearchTournamentsActivity activity;
	
	DatePickerToClickListener(SearchTournamentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchTournamentsActivity.DatePickerFragment newFragment = new SearchTournamentsActivity.DatePickerFragment();
		newFragment.show(activity.getSupportFragmentManager(), "datePickerTo");
	}
}
