/*
 * Opens the login screen when tapped, or shows an error if a user is already logged in.
 */
package com.telbeza.sportapp;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LandingsPage page;
	
	LoginClickListener(LandingsPage page) { 
		this.page = page;
	}
	
	@Override
    public void onClick(View view) {
		if (page.applicationController.hasLoginUser()) {
			page.showError("Already logged in!");
		} else {
			page.applicationController.openLogin(page.page);
		}
    }
}
