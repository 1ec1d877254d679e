/*
 * Opens the search sliding layer when the watched view gains focus; losing focus leaves the layer
 * as it is.
 */
package com.telbeza.search;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

	final SearchTournamentsActivity activity;
	
	SearchFocusListener(SearchTournamentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.searchSlider.openLayer(true);
        }
	}
}
