/*
 * Yes button handler for the cancel-sign-up dialog. It opens the login screen and then finishes
 * the registration activity.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

class RegisterConfirmListener implements DialogInterface.OnClickListener {

	final RegisterActivity activity;
	
	RegisterConfirmListener(RegisterActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	activity.applicationController.openLogin(activity.activity);
        activity.finish();
    }
}
