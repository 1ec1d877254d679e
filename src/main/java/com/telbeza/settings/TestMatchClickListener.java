/*
 * Click listener for the test-match button on the app settings screen; it holds the activity and
 * passes each clicked view to it.
 */
package com.telbeza.settings;

import android.view.View;

/**
 * Forwards each click to the activity's btnGo2TestMatchClicked.
 */
class TestMatchClickListener implements View.OnClickListener 
{
	final AppSettingsActivity activity;
	
	TestMatchClickListener(AppSettingsActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.btnGo2TestMatchClicked(v);				
	}
}
