/*
 * Click listener for the email button of AboutActivity; it keeps only the activity and passes each
 * clicked view on.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * Forwards each click to the activity's btnEmail_Click.
 */
class AboutEmailClickListener implements View.OnClickListener 
{
	final AboutActivity activity;
	
	AboutEmailClickListener(AboutActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.btnEmail_Click(v);				
	}
}
