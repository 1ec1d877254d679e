/*
 * Lets the keyboard's Done action submit the login form. It hides the soft keyboard and then
 * clicks the activity's login button, so the same login code runs as for a tap.
 */
package com.telbeza.myprofile;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class LoginEditorActionListener implements OnEditorActionListener {

	final LoginActivity activity;
	
	LoginEditorActionListener(LoginActivity _activity)
	{
		activity = _activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Only Done with non-empty text is consumed. Any other action, or an empty field, returns
		// false so the default editor handling still runs.
		if (actionId == EditorInfo.IME_ACTION_DONE &&
				!TextUtils.isEmpty(v.getText().toString()))
		{
			InputMethodManager imm = (InputMethodManager)
					activity.activity.getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden before the click so it is not left open over whatever the
			// login opens.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			activity.loginButton.performClick();
			return true;
		}
		return false;
	}	
}
