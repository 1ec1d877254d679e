package com.telbeza.myprofile;

import com.telbeza.sportapp.SharedPreferencesAdapter;

class LoginBackgroundRunnable implements Runnable {

	final LoginThreadStartListener runner;
	
	LoginBackgroundRunnable(LoginThreadStartListener _runner)
	{
		runner = _runner;
	}
    
    @Override
    public void run()
    {
    	// Store 101 is cleared only if the locally stored favourites were synced to the user's
    	// favourites. My Matches opens in either case.
    	if (runner.fragment.loginActivity.applicationController
    			.getLoginUser().syncFavouriteTournaments())
    	{
    		final SharedPreferencesAdapter adapter =
    				new SharedPreferencesAdapter(
    						runner.fragment.loginActivity.activity,
    						SharedPreferencesAdapter.FavouritesFileType);
    		adapter.clearAll();
    	}
    	runner.fragment.loginActivity.applicationController.openMyMatches
    		(runner.fragment.loginActivity.activity);
    }
}
