/*
 * Click listener for the provided-by logo on the about screen; it passes each clicked view to
 * providedByClicked.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * Opens the app maker's website when the provided-by logo is clicked.
 */
class ProvidedByClickListener implements View.OnClickListener 
{
	final AboutActivity activity;
	
	ProvidedByClickListener(AboutActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.providedByClicked(v);				
	}
}
