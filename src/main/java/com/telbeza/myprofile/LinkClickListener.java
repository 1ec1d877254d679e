/*
 * On a link tap, asks the user to confirm opening the link in a browser. The dialog is built on
 * the login activity's Android activity and can be cancelled with the back button. OK goes to
 * LinkConfirmListener and Cancel goes to LinkCancelListener, and each is given this listener.
 */
package com.telbeza.myprofile;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import app.res.StringIds;

class LinkClickListener implements OnClickListener {

	final LoginActivity activity;
	
	LinkClickListener(LoginActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(View view)
    {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity.activity);
		dialog.setCancelable(true);
		dialog.setTitle("");
		dialog.setMessage(activity.activity
    			.getString(StringIds.linkWillOpenInBrowserConfirm));
		// The neutral button is used for OK rather than the positive one.
		dialog.setNeutralButton(activity.activity
    			.getString(StringIds.ok),
    			new LinkConfirmListener(this));
		dialog.setNegativeButton(activity.activity
    			.getString(StringIds.cancel),
    			new LinkCancelListener(this));
		dialog.show();
    }
}
