/*
 * Syncs the login user's favourite tournaments off the main thread, then starts the launch
 * activity's StartupTask.
 */
package com.telbeza.sportapp;

class CheckAndLoadRunnable implements Runnable
{
	final StartLoadClickListener owner;

	CheckAndLoadRunnable(StartLoadClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if (owner.owner.activity.app.getLoginUser().syncFavouriteTournaments())
		{
			// A true sync result wipes the locally stored favourites file before startup
			// continues.
			SharedPreferencesAdapter sp = new SharedPreferencesAdapter(owner.owner.activity.activity, SharedPreferencesAdapter.FavouritesFileType);
			sp.clearAll();
		}
		owner.owner.activity.new StartupTask().execute();
	}
}
