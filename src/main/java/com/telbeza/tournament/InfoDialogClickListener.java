/*
 * Shows the tournament's info text in an alert dialog whose content is a fresh WebView. The
 * WebView gets an InfoWebViewClient, so taps on links inside the dialog don't navigate away.
 */
package com.telbeza.tournament;

import android.view.View;
import android.webkit.WebView;

import app.res.ColorIds;

class InfoDialogClickListener implements View.OnClickListener {

    final TournamentParentActivity activity;


    InfoDialogClickListener(final TournamentParentActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        android.support.v7.app.AlertDialog.Builder dlgAlert = new android.support.v7.app.AlertDialog.Builder(activity.activity);

        WebView wv = new WebView(activity.activity);
        // Uses the listViewBackground colour. getTournamentInfo() is loaded as HTML unchanged, with no
        // wrapper page or stylesheet.
        wv.setBackgroundColor(activity.activity.getResources().getColor(ColorIds.listViewBackground));
        wv.loadDataWithBaseURL(null, activity.tournament.getTournamentInfo(), "text/html", "UTF-8", null);
        wv.setWebViewClient(new InfoWebViewClient(this));

        // The dialog is built anew on each tap, and no positive or negative button is set here.
        dlgAlert.setView(wv);
        dlgAlert.show();
    }

}
