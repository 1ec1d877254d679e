/*
 * Runs on the UI thread and updates the updates button of the owner's activity.
 */
package com.telbeza.tournament;

class RefreshUiRunnable implements Runnable
{
	final DrawRefreshRunnable owner;
	
	RefreshUiRunnable(DrawRefreshRunnable owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.activity.updateUpdatesButton();
	}
}
