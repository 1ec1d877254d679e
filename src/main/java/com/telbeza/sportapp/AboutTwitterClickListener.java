/*
 * Click listener for the Twitter button of AboutActivity; it keeps only the activity and passes
 * each clicked view on.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * Forwards each click to the activity's btnTwitter_Click.
 */
class AboutTwitterClickListener implements View.OnClickListener 
{
	final AboutActivity activity;
	
	AboutTwitterClickListener(AboutActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.btnTwitter_Click(v);				
	}
}
