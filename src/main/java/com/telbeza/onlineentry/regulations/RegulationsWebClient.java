/*
 * Keeps the regulations WebView in place: shouldOverrideUrlLoading returns true for every URL, so
 * a tapped link is consumed and the page never navigates.
 */
package com.telbeza.onlineentry.regulations;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RegulationsWebClient extends WebViewClient {

	private final RegulationsFragment regulationsFragment;
	
	RegulationsWebClient(final RegulationsFragment regulationsFragment) {
		super();
		this.regulationsFragment = regulationsFragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}
}
