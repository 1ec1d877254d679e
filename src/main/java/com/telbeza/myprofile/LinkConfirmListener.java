/*
 * Handles the confirm button of a dialog. It reaches its activity through the LinkClickListener it
 * was built with, and it reads the link from the app config at click time, so a changed config
 * applies without rebuilding the listener.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.sportapp.ApplicationController;

class LinkConfirmListener implements DialogInterface.OnClickListener {

	final LinkClickListener clickListener;
	
	LinkConfirmListener(LinkClickListener _activity)
	{
		clickListener = _activity;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The confirmed lost-login link opens in the browser.
        dialog.dismiss();
        clickListener.activity.openLink(ApplicationController.getAppConfig().getLostLoginLink());
    }
}
