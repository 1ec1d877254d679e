/*
 * Decides for each navigation in the fragment's WebView whether to block it, hand it to the app,
 * or let it load. Links outside the fragment's restricted host or path prefix are blocked and
 * offered in an external-browser dialog. Links with source=app-call have their args JSON turned
 * into a RemoteMessage and passed to the activity when it is a TournamentItemFilter. Returning
 * false lets the WebView load the URL itself.
 */
package com.telbeza.sportapp;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbeza.common.RemoteMessage;
import com.telbeza.tournament.TournamentItemFilter;

import org.json.JSONException;
import org.json.JSONObject;

class RestrictedUrlClient extends WebViewClient {

	final WebviewFragment fragment;
	
	RestrictedUrlClient(WebviewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		if (url == null) {
			return false;
		}
		
		Uri uri = Uri.parse(url);
		
		// An empty restrictedHost turns this check off. A URL with no host gives a null host,
		// which never equals restrictedHost, so it counts as outside.
		if (!TextUtils.isEmpty(fragment.restrictedHost) &&
			!fragment.restrictedHost.equalsIgnoreCase(uri.getHost())) {
			Log.w("VisualWebviewFragment", "trying to reach page out of restricted host");
			
			fragment.showExternalLinkDialog(url);
			return true;
		} //if
		
		String path = uri.getPath();
		// This is a prefix match only: with restrictedPath "/a", the path "/ab" also passes. A
		// null path counts as outside.
		if (!TextUtils.isEmpty(fragment.restrictedPath) &&
			(path == null || !path.startsWith(fragment.restrictedPath))) {
			Log.w("VisualWebviewFragment", "trying to reach page out of restricted path");
			fragment.showExternalLinkDialog(url);
			return true;
		} //if
		
		// app calls carry a JSON message in the "args" parameter
		String param = uri.getQueryParameter("source");
		if (param != null && param.equalsIgnoreCase("app-call")) {
			String jsonS = uri.getQueryParameter("args");
			if (!TextUtils.isEmpty(jsonS)) {
				// Any '+' left in the decoded value becomes a space before the JSON is parsed.
				jsonS = jsonS.replace('+', ' ');
				
				JSONObject jso = null;
				try {jso = new JSONObject(jsonS);}
				catch (JSONException e) {
					e.printStackTrace();
				}
				
				if (jso != null) {
					RemoteMessage rm = RemoteMessage.fromJson(jso);
					
					android.support.v4.app.FragmentActivity activity = fragment.getActivity();
					// The result of accepts is ignored, so the URL is consumed either way. If the
					// activity is not a filter, or the JSON failed to parse, control falls through
					// and the WebView loads the URL.
					if (activity instanceof TournamentItemFilter) {
						((TournamentItemFilter) activity).accepts(rm);
						
						return true;
					} //if
				} //if
				
			} //if
			
		} //if

		return false;
	} //shouldOverrideUrlLoading
		
} //RestrictedUrlClient
