/*
 * Shows a toast with the given text and duration when run, so it can be posted to the UI thread.
 * It uses the application context rather than the activity itself.
 */
package com.telbeza.sportapp;

import android.app.Activity;
import android.widget.Toast;

public class ToastRunnable implements Runnable {

	final Activity activity;
	final String message;
	final int duration;
	
	public ToastRunnable(Activity activity, String message, int duration) {
		this.activity = activity;
		this.message = message;
		this.duration = duration;
	} //ctor

	@Override public void run() {
		Toast.makeText(activity.getApplicationContext(), message, duration).show();
	} //run
	
} //ToastRunnable
