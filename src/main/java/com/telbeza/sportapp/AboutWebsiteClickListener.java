/*
 * Click listener for the website button of AboutActivity; it keeps only the activity and passes
 * each clicked view on.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * Forwards each click to the activity's btnWebsite_Click.
 */
class AboutWebsiteClickListener implements View.OnClickListener 
{
	final AboutActivity activity;
	
	AboutWebsiteClickListener(AboutActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.btnWebsite_Click(v);				
	}
}
