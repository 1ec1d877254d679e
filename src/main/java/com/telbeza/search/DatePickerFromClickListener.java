/*
 * Each click shows a new DatePickerFragment in the activity's support fragment manager under the
 * tag "datePickerFrom"; that tag is all that sets it apart from DatePickerToClickListener.
 */
package com.telbeza.search;

import android.view.View;

class DatePickerFromClickListener  implements View.OnClickListener {

	final SearchTournamentsActivity activity;
	
	DatePickerFromClickListener(SearchTournamentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchTournamentsActivity.DatePickerFragment newFragment = new SearchTournamentsActivity.DatePickerFragment();
		newFragment.show(activity.getSupportFragmentManager(), "datePickerFrom");
	}
}
