/*
 * Dialog button handler that hands the favourites sync and startup to CheckAndLoadRunnable.
 */
package com.telbeza.sportapp;

import android.content.DialogInterface;

class StartLoadClickListener implements DialogInterface.OnClickListener
{
	final LaunchActivity.FavSyncDialog owner;

	StartLoadClickListener(LaunchActivity.FavSyncDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int were)
	{
		// A new thread keeps the sync call off the thread that delivers the click.
		new Thread(new CheckAndLoadRunnable(this)).start();
	}
}
