/*
 * Click listener for the logo of AboutActivity; it keeps only the activity and passes each clicked
 * view to openWWW.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the organiser's website when the logo is clicked.
 */
class AboutLogoClickListener implements View.OnClickListener 
{
	final AboutActivity activity;
	
	AboutLogoClickListener(AboutActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.openWWW(v);				
	}
}
