/*
 * Dialog button handler that turns location filtering off in the search parameters and unchecks
 * gpsCheck so the checkbox matches them, then cancels the dialog.
 */
package com.telbeza.search;

class FilterResetDialogListener implements android.content.DialogInterface.OnClickListener {

	final SearchTournamentsActivity activity;
	
	FilterResetDialogListener(SearchTournamentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int id) {
		activity.searchParams.setUseLocation(false);
		activity.gpsCheck.setChecked(false);
		dialog.cancel();
	}
	
}
