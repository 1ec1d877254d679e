/*
 * Swaps two views when run, setting one to GONE and the other to VISIBLE. If either view is null,
 * neither view changes.
 */
package com.telbeza.sportapp;

import android.view.View;

class VisibilityToggleRunnable implements Runnable {

	final ParentActivity activity;
	final View hideView;
	final View showView;
	
	VisibilityToggleRunnable(ParentActivity activity, View hideView, View showView) {
		this.activity = activity;
		this.hideView = hideView;
		this.showView = showView;
	} //ctor

	@Override public void run() {
		if (hideView != null && showView != null) {
			hideView.setVisibility(View.GONE);
			showView.setVisibility(View.VISIBLE);
		}
		
		
	} //run
	
} //VisibilityToggleRunnable
