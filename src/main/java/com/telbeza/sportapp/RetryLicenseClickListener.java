/*
 * Click listener that forwards every click, with its view, to the activity's retrylicense method.
 */
package com.telbeza.sportapp;

import android.view.View;

class RetryLicenseClickListener implements View.OnClickListener 
{
	final NoLicenseActivity activity;
	
	RetryLicenseClickListener(NoLicenseActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.retrylicense(v);				
	}
}
