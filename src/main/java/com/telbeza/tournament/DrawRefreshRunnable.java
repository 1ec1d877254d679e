/*
 * When a login user exists, marks it logged in and posts RefreshUiRunnable to the UI thread to
 * update the activity's updates button.
 */
package com.telbeza.tournament;

class DrawRefreshRunnable implements Runnable
{
	final TournamentDrawOverviewActivity activity;
	
	DrawRefreshRunnable(TournamentDrawOverviewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		if (activity.applicationController != null && activity.applicationController.hasLoginUser())
		{
			activity.applicationController.getLoginUser().setLoggedIn(true);
			activity.runOnUiThread(new RefreshUiRunnable(this));
		}
	}
}
