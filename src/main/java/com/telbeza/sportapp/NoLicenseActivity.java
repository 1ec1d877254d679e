/*
 * Shows the no-licence layout and gives its retry button a RetryLicenseClickListener built for
 * this activity. retrylicense starts LaunchActivity and closes this screen.
 */
package com.telbeza.sportapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Tells the user that the app's licence was not accepted. The retry button starts the app again
 * from the launch screen, which loads the settings anew.
 */
public class NoLicenseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.nolicenseactivity);

		View retryButton = findViewById(ViewIds.retryBtn);
		// The listener is attached only when the layout has a retry button.
		if (retryButton != null) {
			retryButton.setOnClickListener(new RetryLicenseClickListener(this));
		}
	}

	public void retrylicense(View view) {
		Intent intent = new Intent(this, LaunchActivity.class);
		// CLEAR_TOP drops any screens above an existing LaunchActivity in the task, and finish
		// removes this screen, so pressing back does not lead here again.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
