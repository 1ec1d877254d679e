/*
 * Shows the configured Twitter account's feed as a remote web page in a WebView. The request sends
 * a Token header computed by DesCipher.md5Hex from the account name, and passes the account and
 * the LCID string as query parameters. TwitterWebViewClient reports load results back through the
 * webView and loadFailed fields, which is why those fields are package-visible.
 */
package com.telbeza.social;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.DesCipher;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class TwitterNewActivity extends ParentActivity
{
	private static String TAG = "TwitterNewActivity";
	private static String twitterUrl = "https://mobile.league-portal.example/mobile/twitter.aspx";
	WebView webView;
	boolean loadFailed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setActionBarTitle(getString(StringIds.twitter));


		webView = (WebView) findViewById(ViewIds.webView);
		// With no account configured, loadFailed is set and the page is never loaded, so the
		// no-results view takes the WebView's place.
		if (TextUtils.isEmpty(ApplicationController.getAppConfig().getTwitterAccount()))
		{
			Log.e(TAG, "NO twitter account found");
			loadFailed = true;
			hideSpinner();
			webView.setVisibility(View.GONE);
			showNoResults();
			return;
		}
		Map<String, String> headers = new HashMap<>();
		DesCipher des = new DesCipher();
		Log.w(TAG, "TwitterAccount=" + ApplicationController.getAppConfig().getTwitterAccount());
		headers.put("Token", des.md5Hex(ApplicationController.getAppConfig().getTwitterAccount()));

		webView.setWebViewClient(new TwitterWebViewClient(this));
		// The remote page gets JavaScript and zoom, and TwitterWebViewClient hands link clicks
		// inside it to other apps.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.loadUrl(twitterUrl + "?q=" + ApplicationController.getAppConfig().getTwitterAccount() + "&LCID=" + getString(StringIds.LCID), headers);
	}

	@Override
	protected TableConfig createDrawerBuilder()
	{
		// set navigation drawer with the activity config
		TableConfig config = super.createDrawerBuilder();
		config.setLeftPadding(LayoutIds.activity_twitter);
		return config;
	}
}
