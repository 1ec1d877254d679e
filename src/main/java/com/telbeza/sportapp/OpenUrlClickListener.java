/*
 * Opens a stored URL outside the app when the dialog button it is attached to is clicked, by
 * building an ACTION_VIEW intent and starting it through the owning fragment.
 */
package com.telbeza.sportapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlClickListener implements DialogInterface.OnClickListener {

	final WebviewFragment fragment;
	final String url;
	
	OpenUrlClickListener(WebviewFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this.fragment.startActivity(intent);
	}//onClick	

} //OpenUrlClickListener
