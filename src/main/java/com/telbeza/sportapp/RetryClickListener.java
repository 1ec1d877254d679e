package com.telbeza.sportapp;

import android.content.DialogInterface;

/**
 * Dialog button handler; every click starts a new StartupTask on the launch activity.
 */
class RetryClickListener implements DialogInterface.OnClickListener
{
	final LaunchActivity.FavSyncDialog owner;

	RetryClickListener(LaunchActivity.FavSyncDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.activity.new StartupTask().execute();
	}
}
