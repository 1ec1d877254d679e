/*
 * Click listener for the Facebook button of AboutActivity; it keeps only the activity and passes
 * each clicked view on.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * Forwards each click to the activity's btnFacebook_Click.
 */
class AboutFacebookClickListener implements View.OnClickListener 
{
	final AboutActivity activity;
	
	AboutFacebookClickListener(AboutActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.btnFacebook_Click(v);				
	}
}
