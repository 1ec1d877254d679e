/*
 * Click listener for the Google Plus button of AboutAppActivity; it keeps only the activity and
 * passes each clicked view on.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * Forwards each click to the activity's btnGooglePlus_Click.
 */
class AboutAppGooglePlusClickListener implements View.OnClickListener 
{
	final AboutAppActivity activity;
	
	AboutAppGooglePlusClickListener(AboutAppActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.btnGooglePlus_Click(v);				
	}
}
