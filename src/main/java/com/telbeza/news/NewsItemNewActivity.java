/*
 * Opens a news entry as a web page. If loadExtras leaves no entry, or the entry has an empty code,
 * it shows the no-results view and stops. Otherwise the page is requested with a Token header
 * derived from the code. The address is the entry's own URL, or, when that is empty, a fixed
 * address built from the code and LCID. NewsItemWebViewClient then reports load success or failure
 * through pageError and webView.
 */
package com.telbeza.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.DesCipher;
import com.telbeza.sportapp.ParentActivity;

import java.util.HashMap;
import java.util.Map;

public class NewsItemNewActivity extends ParentActivity {
    private static String LOG_TAG = "NewsItemNewActivity";
    /**
     * Shared with NewsItemWebViewClient. It is set when a load fails, so the next onPageFinished
     * keeps the WebView hidden.
     */
    boolean pageError = false;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(getString(StringIds.news));
        loadExtras();

        if (news == null) {
            showNoResults();
            return;
        }

        webView = findViewById(ViewIds.webView);

        if (TextUtils.isEmpty(news.getCode())) {
            Log.e(LOG_TAG, "NO news id found");
            pageError = true;
            hideSpinner();
            webView.setVisibility(View.GONE);
            showNoResults();
            return;
        }
        Map<String, String> extraHeaders = new HashMap<String, String>();
        DesCipher cipher = new DesCipher();
        Log.w("NewsNewActivity", "NewsCode=" + news.getCode());
        // The header value is DesCipher.md5Hex applied to the entry's code.
        extraHeaders.put("Token", cipher.md5Hex(news.getCode()));

        String url = news.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = "http://mobile.newsfeed.example/mobile/news.aspx?id=" + news.getCode() + "&LCID=" + getString(StringIds.LCID);
        }

        webView.loadUrl(url, extraHeaders);

        webView.setWebViewClient(new NewsItemWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();
        builder.setLeftPadding(LayoutIds.activity_twitter);
        return builder;
    }
}
