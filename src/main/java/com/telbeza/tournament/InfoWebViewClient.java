/*
 * Cancels every link navigation that the tournament info dialog's WebView reports, so the HTML
 * loaded by InfoDialogClickListener stays in view.
 */
package com.telbeza.tournament;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InfoWebViewClient extends WebViewClient {

    final InfoDialogClickListener clickListener;


    InfoWebViewClient(final InfoDialogClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }


    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // returning "true" keeps links from loading inside the dialog
        return true;
    }

}
