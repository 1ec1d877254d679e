/*
 * Wires the register button to the activity's confirmRegistration; the listener keeps nothing but
 * the activity it was built with.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterClickListener implements OnClickListener {

	final LoginActivity activity;
	
	RegisterClickListener(LoginActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(View view)
    {
    	// Asks before leaving for the registration page; SignupRedirectListener handles the yes.
    	activity.confirmRegistration();
    }
}
