package com.telbeza.tournament;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the regulations view from being followed
 * 
 *
 */
class RegulationsWebViewClient extends WebViewClient {
	/**
	 * Owner
	 */
	final RegulationsClickListener owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	RegulationsWebViewClient(RegulationsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView not to load the URL itself, so a tapped link leaves the
		// page in place.
		return true;
	}
}
