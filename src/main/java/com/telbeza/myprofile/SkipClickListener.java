/*
 * Wires the skip button. openLanding runs before finish, so the landing screen is started while
 * this activity is still alive.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.view.View.OnClickListener;

class SkipClickListener implements OnClickListener {

	final LoginActivity activity;
	
	SkipClickListener(LoginActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onClick(View view)
    {
    	// Goes on without a login to the start page, the same one a login without stored
    	// tournaments ends on, and closes the login screen.
    	activity.applicationController.openLanding(activity.activity);
    	activity.finish();
    }
}
