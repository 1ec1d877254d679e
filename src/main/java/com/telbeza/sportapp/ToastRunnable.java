package com.telbeza.sportapp;

import android.widget.Toast;

class ToastRunnable implements Runnable {

	final ParentActivity activity;
	final String message;
	final int duration;
	
	ToastRunnable(ParentActivity activity, String message, int duration) {
		this.activity = activity;
		this.message = message;
		this.duration = duration;
	} //ctor

	@Override public void run() {
		Toast.makeText(activity.getApplicationContext(), message, duration).show();
	} //run
	
} //ToastRunnable
