/*
 * Shows a tournament draw as a web page. onCreate reads the tournament and draw from the launch
 * extras and loads a URL into the web view. The URL is built from the tournament code, the draw id
 * and a locale string, and the request carries a Token header computed by md5Hex from the
 * tournament code. A TournamentWebClient is attached and zoom is enabled.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.DesCipher;

import java.util.HashMap;
import java.util.Map;

/***************************************************************
 * Activity to show the draw in a web view
 **************************************************************/
public class TournamentDrawDrawActivity extends TournamentParentActivity
{
	TournamentDrawDrawActivity drawActivity;
    

	/***********************************************************
	 * create the view
	 **********************************************************/
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		// Let base class create activity first
		super.onCreate(savedInstanceState);
		// drawActivity is this same activity; the URL below reads its strings through it.
		drawActivity = this;

		// Tournament should be passed in the startup intent
		loadExtras();
		
		setActionBarTitle(getString(StringIds.draw));

		WebView listView = (WebView) findViewById(ViewIds.webView);
        showSpinner();

		Map<String, String> extraHeaders = new HashMap<String, String>();
		// loadExtras must have set tournament and draw by now; if either is null, these calls
		// fail.
		extraHeaders.put("Token", new DesCipher().md5Hex(tournament.getTournamentCode()));
		// For a draw id of 5, the query reads ?id=<code>&draw=5&LCID=<locale string>.
		listView.loadUrl(drawActivity.getString(StringIds.drawURL) + "?id=" + tournament.getTournamentCode() + "&draw=" + draw.getDrawId() + "&LCID=" + drawActivity.getString(StringIds.LCID), extraHeaders);

		listView.setWebViewClient(new TournamentWebClient(this));
		
		listView.getSettings().setSupportZoom(true);
		listView.getSettings().setBuiltInZoomControls(true);
		
		// Raises the web view's bottom edge by sliderOffset, the same margin the other draw
		// activities give their main view.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
		layoutParams.bottomMargin = sliderOffset;
		listView.setLayoutParams(layoutParams);
	}
	
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	
	/***********************************************************
	 * Create the builder for left drawer
	 **********************************************************/
	@Override
	protected TableConfig createDrawerBuilder()
	{
		// Let parent class create one and set our left padding
		TableConfig drawerBuilder = super.createDrawerBuilder();
		drawerBuilder.setLeftPadding(LayoutIds.activity_tournament_drawdraw);

		return drawerBuilder;
	}
}
