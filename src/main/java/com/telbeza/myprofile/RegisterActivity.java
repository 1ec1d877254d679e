/*
 * Sign-up screen in an in-app web view that reacts to two function names sent from the page.
 * closeWebview asks the user to confirm leaving without saving. vmCreateAccount_Save opens login
 * and closes this screen.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import app.res.StringIds;
import com.telbeza.common.RemoteMessage;
import com.telbeza.sportapp.VisualInAppWebviewActivity;

public class RegisterActivity extends VisualInAppWebviewActivity {

	private final String closeAction = "closeWebview";
	private final String saveAction = "vmCreateAccount_Save";

	@Override
	public boolean accepts(RemoteMessage rs)
	{
		// The parent's result is discarded; this method decides the return value itself.
		super.accepts(rs);

		// Names are matched ignoring case. A null message or an empty function name returns false.
		if (rs != null && !TextUtils.isEmpty(rs.functionName))
		{
			if (rs.functionName.equalsIgnoreCase(closeAction))
			{
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(getString(StringIds.cancel));
				dialog.setMessage(getString(StringIds.confirmCancelNotSaved));
				dialog.setPositiveButton(getString(StringIds.yes),
						new RegisterConfirmListener(this));
				// No handler is set for No, so choosing it just closes the dialog and keeps the
				// form open.
				dialog.setNegativeButton(getString(StringIds.no), null);
				dialog.show();

				return true;
			}
			else if (rs.functionName.equalsIgnoreCase(saveAction))
			{
				// After saving, login is opened and then this screen finishes, yet the method
				// still returns false.
				applicationController.openLogin(activity);
				finish();
			}
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setActionBarTitle(getString(StringIds.signup));
	}
}
