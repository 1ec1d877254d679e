/*
 * Screen that hosts a WebviewFragment for the link passed in the "webviewlink" intent extra. It is
 * also the TournamentItemFilter that the fragment's URL client hands app-call messages to; here
 * such a message only shows its text as an error.
 */
package com.telbeza.sportapp;

import android.os.Bundle;
import android.text.TextUtils;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.common.RemoteMessage;
import com.telbeza.tournament.TournamentItemFilter;

public class VisualInAppWebviewActivity extends ParentActivity implements TournamentItemFilter {

	protected String webviewLink;

	public ParentActivity activity;

	@Override
	public boolean accepts(RemoteMessage data) {
		if (data != null && !TextUtils.isEmpty(data.message)) {
			showError(data.message);
		} //if
		
		// RestrictedUrlClient ignores this result.
		return false;
	}//accepts
	
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=this;
		applicationController = (ApplicationController) getApplicationContext();
		//Get the link passed in the intent extras
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			webviewLink = (String) extras.getString("webviewlink");
		}
		
		// Runs only on first creation. After recreation the fragment manager restores the existing
		// fragment, so adding it again would stack a second one.
		if (savedInstanceState == null) {
			WebviewFragment fragment = WebviewFragment.newInstance(webviewLink);
			// Dialog display is turned off so the fragment is embedded in content_frame.
			// STYLE_NO_FRAME here overrides the STYLE_NO_TITLE set by newInstance.
			fragment.setShowsDialog(false);
			fragment.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_FRAME, 0);

			android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(ViewIds.content_frame, fragment);
			fragmentTransaction.commit();
		}

	}//onCreate
	
	@Override
	public void onDestroy() {super.onDestroy();}
	@Override
	public void onResume() {super.onResume();}
	
	@Override protected TableConfig createDrawerBuilder() {
		TableConfig builder = super.createDrawerBuilder();	
		
		// Passes this activity's layout id to the drawer builder's setLeftPadding.
		builder.setLeftPadding(LayoutIds.activity_sportapp_visualwebviewactivity);
		
		return builder;
	}
	
}
