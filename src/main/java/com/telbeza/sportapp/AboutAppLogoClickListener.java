/*
 * Click listener for the logo of AboutAppActivity; it keeps only the activity and passes each
 * clicked view to openWWW.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the app maker's website when the logo is clicked.
 */
class AboutAppLogoClickListener implements View.OnClickListener 
{
	final AboutAppActivity activity;
	
	AboutAppLogoClickListener(AboutAppActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.openWWW(v);				
	}
}
