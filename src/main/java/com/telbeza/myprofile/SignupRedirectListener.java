/*
 * Handles the confirm button of the registration prompt. After dismissing the dialog, it starts
 * RegisterActivity from LoginActivity's context with the registration link from the app config.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;
import android.content.Intent;

import com.telbeza.common.CommonUtils;
import com.telbeza.sportapp.ApplicationController;

class SignupRedirectListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;
	
	SignupRedirectListener(LoginActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	// The registration page opens in the in-app web view, whose app-calls bring the user back
    	// to the login screen once the account is saved.
    	dialog.dismiss();
    	Intent intent = new Intent(activity.activity, RegisterActivity.class);
    	// The configured link goes through ensureHttpPrefix before RegisterActivity receives it
    	// under the extra key webviewlink.
    	intent.putExtra("webviewlink", CommonUtils.ensureHttpPrefix(
    			ApplicationController.getAppConfig().getRegistrationLink()));
    	activity.startActivity(intent);
    }
}
