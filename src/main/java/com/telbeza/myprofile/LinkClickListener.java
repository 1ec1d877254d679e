package com.telbeza.myprofile;

import android.support.v7.app.n;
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
		// Asks for confirmation before a link opens in the browser. The confirming button is
		// handled by LinkConfirmListener.
		n.a_2 dialog = new n.a_2(activity.activity);
		dialog.a(true);
		dialog.b("");
		dialog.a(activity.activity
    			.getString(StringIds.linkWillOpenInBrowserConfirm));
		dialog.b(activity.activity
    			.getString(StringIds.ok),
    			new LinkConfirmListener(this));
		dialog.a(activity.activity
    			.getString(StringIds.cancel),
    			new LinkCancelListener(this));
		dialog.c();
    }
}
