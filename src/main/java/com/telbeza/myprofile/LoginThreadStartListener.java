/*
 * Button handler for the favourites-sync dialog that runs LoginBackgroundRunnable on a new thread.
 * This keeps the favourites sync, and the navigation that follows it, off the UI thread.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

class LoginThreadStartListener implements DialogInterface.OnClickListener {

	final LoginActivity.SyncFavouritesDialog fragment;
	
	LoginThreadStartListener(LoginActivity.SyncFavouritesDialog _fragment)
	{
		fragment = _fragment;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	// Each click creates and starts a new thread.
    	final Thread backgroundThread = new Thread(
        		new LoginBackgroundRunnable(
        				this));
    	backgroundThread.start();
    }
}
