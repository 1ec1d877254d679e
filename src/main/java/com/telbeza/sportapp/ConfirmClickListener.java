/*
 * Dialog button handler that discards the locally stored favourites, with no sync, and starts a
 * new StartupTask on the launch activity.
 */
package com.telbeza.sportapp;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final LaunchActivity.FavSyncDialog owner;

	ConfirmClickListener(LaunchActivity.FavSyncDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Same favourites file that CheckAndLoadRunnable clears after a successful sync.
		SharedPreferencesAdapter sp = new SharedPreferencesAdapter(owner.activity.activity, SharedPreferencesAdapter.FavouritesFileType);
		sp.clearAll();
		owner.activity.new StartupTask().execute();
	}
}
