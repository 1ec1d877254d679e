/*
 * Reports page-load outcomes of TwitterNewActivity's WebView back to that activity and uses its
 * loadFailed flag to keep a failed page hidden. Every link the page tries to follow is handed to
 * the system as a view intent.
 */
package com.telbeza.social;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TwitterWebViewClient extends WebViewClient {

        final TwitterNewActivity activity;

        /**
         * Set the activity class
         * @param activity
         */
        TwitterWebViewClient(TwitterNewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            activity.hideSpinner();
            // onPageFinished also fires after a failed load, so a set flag is consumed here
            // instead of making the WebView visible again.
            if (activity.loadFailed) {
                activity.loadFailed = false;
            } else {
                activity.hideNoResults();
                activity.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            activity.loadFailed = true;
            activity.hideSpinner();
            activity.webView.setVisibility(View.GONE);
            activity.showNoResults();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            // Returning true keeps the WebView from navigating by itself.
            return true;
        }
    }
