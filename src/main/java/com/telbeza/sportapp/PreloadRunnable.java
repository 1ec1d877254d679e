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
			if (activity.instanceId == null) {
				activity.instanceId = b.b.a.a.d.a_2.a(activity.currentActivity);
			} //if
			
			try {
				activity.gcmToken = activity.instanceId.a(activity.senderId);
			} catch (IOException e) {
				e.printStackTrace();
			} //catch
			
			PushMessage.storeRegistrationId(activity.currentActivity, activity.gcmToken);
			
			activity.applicationController.selectedSport = activity.gcmToken;
			
			new PushMessage.DeviceSubscriptionTask().execute();
		} //if
		
	} //run
	
} //PreloadRunnable
