/*
 * Button handler for the favourites-sync dialog that opens My Matches straight away and leaves the
 * locally stored favourites as they are.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

class LoginRetryListener implements DialogInterface.OnClickListener {

	final LoginActivity.SyncFavouritesDialog fragment;
	
	LoginRetryListener(LoginActivity.SyncFavouritesDialog _fragment)
	{
		fragment = _fragment;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	fragment.loginActivity.applicationController.openMyMatches
    		(fragment.loginActivity.activity);
    }
}
