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

public class WebviewFragment extends android.support.v4.app.j {

	private final String TAG = "VisualWebviewFragment";
	
	protected WebView webView;
	protected String url;
	
	String restrictedHost;
	String restrictedPath;

	public WebviewFragment() {
	}//empty constructor
	
	public static WebviewFragment newInstance(String url) {
		WebviewFragment fragment = new WebviewFragment();
		fragment.url = url;
		fragment.b(1, 0);
		return fragment;
	}//newInstance
	
	// asks before opening the link in an external browser
	void showExternalLinkDialog(String url) {
		if(!TextUtils.isEmpty(url)) {
			android.support.v7.app.n.a_2 dialog = new android.support.v7.app.n.a_2(a());
			dialog.a(a(StringIds.confirmOpenInExternalBrowser));
			dialog.c(a(StringIds.yes), new OpenUrlClickListener(this, url));
			dialog.a(a(StringIds.no), null);
			dialog.c();
		}
	} //showExternalLinkDialog
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(LayoutIds.fragment_visualwebview, container, false);
		webView = (WebView) view.findViewById(ViewIds.wvWebview);
		WebViewClient client = new RestrictedUrlClient(this);
		webView.setWebViewClient(client);
		
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);

		CookieManager cm = CookieManager.getInstance();
		cm.setAcceptCookie(true);
		
		return view;
	}//onCreateView

	// loads the page once the fragment is set up
	@Override public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
		
		loadPage(url);
	}
	public void loadPage(String url) {
		if(TextUtils.isEmpty(url)) { return; }
		
		Map<String, String> headers = new HashMap<String, String>();
		
		DesCipher cipher = new DesCipher();
	
		headers.put("Token", cipher.md5Hex(url));
		headers.put("MobileClientType", "3");
		headers.put("AppVersionID", a(StringIds.versionID));
		headers.put("LicenseID", a(StringIds.licenseID));
		
		webView.loadUrl(url, headers);
	}//loadPage
	
} //WebviewFragment
