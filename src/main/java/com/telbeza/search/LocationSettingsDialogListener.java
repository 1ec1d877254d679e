/*
 * Dialog button handler that opens the system location source settings screen, started from the
 * stored context. The dialog itself is neither dismissed nor cancelled here.
 */
package com.telbeza.search;

import android.content.Context;
import android.content.Intent;

class LocationSettingsDialogListener implements android.content.DialogInterface.OnClickListener {

	final SearchTournamentsActivity activity;
	final Context context;
	
	LocationSettingsDialogListener(SearchTournamentsActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int id) {
		Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		context.startActivity(intent);
	}
	
}
