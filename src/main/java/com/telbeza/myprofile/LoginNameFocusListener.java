/*
 * Hides the username field's hint while the field has focus and puts the login-name hint back when
 * focus moves away.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import app.res.StringIds;

class LoginNameFocusListener implements OnFocusChangeListener {

	final LoginActivity activity;
	
	LoginNameFocusListener(LoginActivity _activity)
	{
		activity = _activity;
	}
    
    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if(hasFocus)
        {
        	activity.usernameField.setHint("");
        	
        }else
        {
        	// This setHint overload takes a string resource id and looks the text up itself.
        	activity.usernameField.setHint(StringIds.loginname);
        }
    }
}
