/*
 * Treats every link clicked in a message as a link to a draw. The "id" and "draw" query parameters
 * become a league Tournament and a Draw that are passed to startDraw. Any link without both shows
 * a general error and is logged; no link ever loads in the web view.
 */
package com.telbeza.myprofile;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.res.StringIds;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.model.Draw;

class MessageWebViewClient extends WebViewClient{
	final MyMessagesActivity activity;

	MessageWebViewClient(MyMessagesActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url == null)
			return false;

		// check if this is a link to a draw
		final Uri uri=Uri.parse(url);
		String tournamentCode=uri.getQueryParameter("id");
		int drawID;
		try {
			// Integer.valueOf(null) also throws NumberFormatException, so a missing draw parameter
			// ends up as 0 as well.
			drawID = Integer.valueOf(uri.getQueryParameter("draw"));
		} catch (NumberFormatException e) {
			// missing or invalid draw parameter
			drawID = 0;
		}
		// For example "?id=T1&draw=5" opens draw 5, while "draw=0", a negative draw or a missing
		// id goes to the error branch.
		if(!TextUtils.isEmpty(tournamentCode) && drawID>0) {
			Tournament tournament = new Tournament();
			tournament.setTournamentCode(tournamentCode);
			tournament.setLeague(true);
			Draw ev = new Draw();
			ev.setDrawId(drawID);

			MyMessagesActivity.activeInstance.startDraw(tournament,ev);
		}
		else
		{
			activity.showError(MyMessagesActivity.activeInstance.getString(StringIds.generalError));
			Log.e("MyMessagesActivity", "Could not navigate to draw: Tournament=" + tournamentCode + " DrawID=" + drawID);
		}


		// Always true, so the web view never navigates by itself.
		return true;
	}
}
