/*
 * Copies the distance picked in a spinner into the search parameters as the maximum distance in
 * kilometres.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener  implements AdapterView.OnItemSelectedListener {

	final SearchTournamentsActivity activity;
	
	SpinnerItemSelectedListener(SearchTournamentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    // The adapter's items must be Integers, since the cast unboxes them and any other type
	    // throws ClassCastException. If nothing is selected, the previous value stays.
	    activity.searchParams.setMaxDistanceKm((int)parent.getAdapter().getItem(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	    // Do nothing.
	}
}
