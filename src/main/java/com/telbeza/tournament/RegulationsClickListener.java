/*
 * When the rules button is clicked, shows the tournament's regulations in a dialog. The
 * regulations HTML is wrapped in a page styled by the css_regulations string and loaded into a
 * WebView, which becomes the dialog's content.
 */
package com.telbeza.tournament;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import app.res.StringIds;

/**
 * Rules button clicked
 * 
 *
 */
class RegulationsClickListener implements View.OnClickListener {
	/**
	 * Owner
	 */
	final TournamentSingleActivity owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	RegulationsClickListener(TournamentSingleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Create builder
		final AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		
		// Web view showing the regulations
		final WebView webView = new WebView(owner.activity);
		// getRegulations is inserted into the body as HTML, without escaping, so any markup in it
		// is rendered.
		final String content = "<html><head><style type=\"text/css\">"+owner.getString(StringIds.css_regulations)+"</style></head><body>"+owner.tournament.getRegulations()+"</body></html>";
		// The view loads about:blank first, then the built page as UTF-8 HTML with a null base
		// URL.
		webView.loadUrl("about:blank");
		webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		// RegulationsWebViewClient returns true for every URL, so links inside the regulations are
		// not followed.
		webView.setWebViewClient(new RegulationsWebViewClient(this));
		builder.setView(webView);
		builder.show();
	}
}
