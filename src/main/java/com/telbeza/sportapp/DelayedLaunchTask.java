/*
 * Timer task that, when it fires on the timer's thread, passes the stored start flag to the launch
 * activity's proceedToApp through the given startup task.
 */
package com.telbeza.sportapp;

import android.util.Log;

import java.util.TimerTask;

class DelayedLaunchTask extends TimerTask
{
	final Boolean startNow;
	final LaunchActivity.StartupTask launcher;
	DelayedLaunchTask(LaunchActivity.StartupTask launcher, Boolean startNow) 
	{
		super();
		this.launcher = launcher;
		this.startNow = startNow;
	}
	
	@Override
	public void run() 
	{
		Log.i("", "Starting application from delay");
		launcher.launchActivity.proceedToApp(startNow);
	}
}
