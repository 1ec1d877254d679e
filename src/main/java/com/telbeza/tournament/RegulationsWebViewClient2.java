/*
 * Cancels each link navigation that the regulations dialog's WebView reports, so the generated
 * regulations page stays in view.
 */
package com.telbeza.tournament;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RegulationsWebViewClient2 extends WebViewClient {

    final RegulationsDialogClickListener clickListener;


    RegulationsWebViewClient2(final RegulationsDialogClickListener clickListener) {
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
