/*
 * Click listener for the update-push button on the app settings screen; it holds the activity and
 * passes each clicked view to it.
 */
package com.telbeza.settings;

import android.view.View;

/**
 * Forwards each click to the activity's bntUpdatePushClicked.
 */
class UpdatePushClickListener implements View.OnClickListener 
{
	final AppSettingsActivity activity;
	
	UpdatePushClickListener(AppSettingsActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.bntUpdatePushClicked(v);				
	}
}
