/*
 * Wires the login button to the activity's loginSubmit and passes the clicked view on; the
 * listener keeps no state of its own.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.view.View.OnClickListener;

class LoginButtonClickListener implements OnClickListener {

	final LoginActivity activity;
	
	LoginButtonClickListener(LoginActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(View view)
    {
    	// Checks the fields and starts the login task; the keyboard's done action ends up here too.
    	activity.loginSubmit(view);
    }
}
