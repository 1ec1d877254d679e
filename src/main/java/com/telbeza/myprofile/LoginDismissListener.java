/*
 * Dialog button handler that closes the dialog and takes no further action on the login screen.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;
	
	LoginDismissListener(LoginActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
