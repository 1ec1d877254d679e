/*
 * Button handler for the favourites-sync dialog. It empties the locally stored favourites without
 * syncing them to the account, then opens My Matches.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.sportapp.SharedPreferencesAdapter;

class LoginPermissionListener implements DialogInterface.OnClickListener {

	final LoginActivity.SyncFavouritesDialog fragment;
	
	LoginPermissionListener(LoginActivity.SyncFavouritesDialog _fragment)
	{
		fragment = _fragment;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	final SharedPreferencesAdapter adapter =
    			new SharedPreferencesAdapter(
    					fragment.loginActivity.activity,
    					SharedPreferencesAdapter.FavouritesFileType);
    	// The whole favourites preferences file is cleared before navigating, so those local
    	// favourites are gone once this button is chosen.
    	adapter.clearAll();
    	fragment.loginActivity.applicationController.openMyMatches
    		(fragment.loginActivity.activity);
    }
}
