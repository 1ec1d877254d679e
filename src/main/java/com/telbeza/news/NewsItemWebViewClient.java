/*
 * Keeps NewsItemNewActivity's spinner, WebView visibility and no-results view in step with page
 * loading. It also sends every link the page navigates to outside the WebView.
 */
package com.telbeza.news;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsItemWebViewClient extends WebViewClient {
    final NewsItemNewActivity activity;

    NewsItemWebViewClient(NewsItemNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        activity.hideSpinner();
        if(!activity.pageError) {
            activity.hideNoResults();
            activity.webView.setVisibility(View.VISIBLE);
        }
        // Cleared after each finished page, so a failure hides only the page on which it happened.
        activity.pageError = false;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        activity.pageError = true;
        activity.hideSpinner();
        activity.webView.setVisibility(View.GONE);
        activity.showNoResults();
    }

    // Open every link in an external viewer
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
        // Returning true stops the WebView from loading the link itself.
        return true;
    }

}
