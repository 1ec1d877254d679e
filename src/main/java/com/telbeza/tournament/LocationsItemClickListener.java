package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.location.LocationInfo;

/**
 * Location clicked
 * 
 *
 */
class LocationsItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Context
	 */
	final TournamentLocationsActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	LocationsItemClickListener(TournamentLocationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Object o2 = parent.getAdapter().getItem(position);
		// Only exact LocationInfo rows react. The location is shown through the activity's
		// startTournamentLocation rather than by a new intent here.
		if (o2.getClass() == LocationInfo.class) {
			// Show location information
			activity.startTournamentLocation(activity.tournament, (LocationInfo)o2);
		}
	}
}
