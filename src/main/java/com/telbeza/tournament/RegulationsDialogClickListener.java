/*
 * Shows the tournament regulations in an alert dialog backed by a new WebView, with links blocked
 * by RegulationsWebViewClient2.
 */
package com.telbeza.tournament;

import android.view.View;
import android.webkit.WebView;

import app.res.StringIds;

class RegulationsDialogClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    RegulationsDialogClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        android.support.v7.app.AlertDialog.Builder dlgAlert = new android.support.v7.app.AlertDialog.Builder(activity.activity);

        final WebView wv = new WebView(activity.activity);
        final String css = "<style type=\"text/css\">" + activity.getString(StringIds.css_regulations) + "</style>";
        String textWithBreaks = activity.tournament.getRegulations();
        // Example: regulations "<p>Rule 1</p>" become <html><head><style
        // type="text/css">…</style></head><body><p>Rule 1</p></body></html>. The style text comes
        // from the css_regulations string resource, and the regulations text is inserted without
        // escaping.
        final String html = "<html><head>" + css + "</head><body>" + textWithBreaks + "</body></html>";
        wv.loadUrl("about:blank");
        wv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        wv.setWebViewClient(new RegulationsWebViewClient2(this));

        dlgAlert.setView(wv);
        dlgAlert.show();
    }

}
