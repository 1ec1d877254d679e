/*
 * Keeps message pages inside the sliding web view and sends every other link to an external app;
 * when a page finishes, it hides the spinner and shows the view.
 */
package com.telbeza.myprofile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MessageNewWebViewClient extends WebViewClient{
	final MyMessagesActivity_New activity;

	MessageNewWebViewClient(MyMessagesActivity_New mman){
		activity = mman;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// open links outside the message pages in an external app
		if(url != null && !url.contains("/mobile-app/message/")){
			 view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
		                Uri.parse(url)));
			 return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
	
	@Override
	public void onPageFinished(WebView view,String url){
		super.onPageFinished(view, url);
		activity.spinner.setVisibility(View.GONE);
		activity.slidingWebView.setVisibility(View.VISIBLE);
	}
}
