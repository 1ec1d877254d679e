/*
 * Registers the device for push messages. It creates the messaging client on first use, registers
 * with the sender id, saves the returned token and copies it to the application controller, then
 * starts the device subscription task last.
 */
package com.telbeza.sportapp;

import java.io.IOException;

import usermessage.ui.PushMessage;

class PreloadRunnable implements Runnable {

	final ParentActivity activity;
	
	PreloadRunnable(ParentActivity activity) {
		this.activity = activity;
	} //ctor

	@Override public void run() {
		if (activity.currentActivity != null) {
			if (activity.gcm == null) {
				activity.gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(activity.currentActivity);
			} //if
			
			try {
				activity.gcmToken = activity.gcm.register(activity.senderId);
			} catch (IOException e) {
				e.printStackTrace();
			} //catch
			
			PushMessage.storeRegistrationId(activity.currentActivity, activity.gcmToken);
			
			activity.applicationController.pushRegistrationId = activity.gcmToken;
			
			new PushMessage.DeviceSubscriptionTask().execute();
		} //if
		
	} //run
	
} //PreloadRunnable
