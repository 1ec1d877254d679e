/*
 * Fragment that shows a web page in a WebView. RestrictedUrlClient keeps navigation inside an
 * optional host and path, and other links trigger a prompt before opening in an external browser.
 * The URL comes from newInstance and is also kept in the arguments bundle so it survives
 * recreation. It is loaded in onActivityCreated, after onCreateView has built the WebView, and
 * each load adds fixed request headers.
 */
package com.telbeza.sportapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.DesCipher;

import java.util.HashMap;
import java.util.Map;

public class WebviewFragment extends android.support.v4.app.DialogFragment {

	private final String TAG = "VisualWebviewFragment";
	
	protected WebView webView;
	protected String url;
	
	/**
	 * When null or empty, RestrictedUrlClient applies no host or path limit.
	 */
	String restrictedHost;
	String restrictedPath;

	public WebviewFragment() {
	}//empty constructor
	
	public static WebviewFragment newInstance(String url) {
		WebviewFragment fragment = new WebviewFragment();
		// This field is lost when the system recreates the fragment through the empty constructor;
		// onActivityCreated then falls back to the argument copy.
		fragment.url = url;
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		fragment.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_TITLE, 0);
		return fragment;
	}//newInstance
	
	// asks before opening the link in an external browser
	void showExternalLinkDialog(String url) {
		if(!TextUtils.isEmpty(url)) {
			android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
			dialog.setMessage(getString(StringIds.confirmOpenInExternalBrowser));
			dialog.setPositiveButton(getString(StringIds.yes), new OpenUrlClickListener(this, url));
			// A null listener on the negative button only dismisses the dialog.
			dialog.setNegativeButton(getString(StringIds.no), null);
			dialog.show();
		}
	} //showExternalLinkDialog
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(LayoutIds.fragment_visualwebview, container, false);
		webView = (WebView) view.findViewById(ViewIds.wvWebview);
		WebViewClient client = new RestrictedUrlClient(this);
		webView.setWebViewClient(client);
		
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);

		// CookieManager is a process-wide singleton, so this setting affects every WebView in the
		// app.
		CookieManager cm = CookieManager.getInstance();
		cm.setAcceptCookie(true);
		
		return view;
	}//onCreateView

	// loads the page once the fragment is set up
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// After recreation, the field is null and the URL is restored from the arguments bundle.
		if(url == null && getArguments() != null) { url = getArguments().getString("url"); }
		loadPage(url);
	}
	public void loadPage(String url) {
		// Needs the webView created in onCreateView; a null or empty URL is ignored.
		if(TextUtils.isEmpty(url)) { return; }
		
		Map<String, String> headers = new HashMap<String, String>();
		
		DesCipher cipher = new DesCipher();
	
		// The Token header is the MD5 hex digest of the exact URL string being loaded, so each URL
		// gets its own token.
		headers.put("Token", cipher.md5Hex(url));
		headers.put("MobileClientType", "3");
		headers.put("AppVersionID", getString(StringIds.versionID));
		headers.put("LicenseID", getString(StringIds.licenseID));
		
		webView.loadUrl(url, headers);
	}//loadPage
	
} //WebviewFragment
