/*
 * Click listener for the clear-cache button on the app settings screen; it holds the activity and
 * passes each clicked view to it.
 */
package com.telbeza.settings;

import android.view.View;

/**
 * Forwards each click to the activity's bntClearCacheClicked.
 */
class ClearCacheClickListener implements View.OnClickListener 
{
	final AppSettingsActivity activity;
	
	ClearCacheClickListener(AppSettingsActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.bntClearCacheClicked(v);				
	}
}
