/*
 * Points each push intent at GcmIntentService in this app's own package, then starts that service
 * with a wake lock held.
 */
package com.telbeza.sportapp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives the push broadcasts and hands each one, with a wake lock held, to GcmIntentService,
 * which releases the lock through completeWakefulIntent when it is done.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ComponentName service = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
		// setComponent changes the received intent itself, turning it into an explicit intent for
		// the service.
		startWakefulService(context, intent.setComponent(service));
		// Reports success as the broadcast's result code.
		setResultCode(Activity.RESULT_OK);
	}
}
