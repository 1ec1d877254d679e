/*
 * Dialog button handler that only closes the dialog and leaves the login screen as it is.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

class LoginErrorDismissListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;
	
	LoginErrorDismissListener(LoginActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
