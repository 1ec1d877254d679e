/*
 * Handles the negative button of the open-in-browser confirmation that LinkClickListener builds by
 * closing the dialog, so nothing is opened.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

class LinkCancelListener implements DialogInterface.OnClickListener {

	final LinkClickListener clickListener;
	
	LinkCancelListener(LinkClickListener _activity)
	{
		clickListener = _activity;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
