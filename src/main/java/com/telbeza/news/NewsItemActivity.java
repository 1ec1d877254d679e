/*
 * Shows the inherited news entry, filled by loadExtras, as HTML in a WebView, with its title and
 * formatted publish date in separate text views. The HTML is a fixed style block, an optional
 * left-aligned image and the entry's text. With a large image URL, the image source is picked in
 * this order: a cached file in the app cache directory named from the URL path with slashes
 * removed, then the remote large URL itself, then a bundled drawable when no file name can be
 * derived. With no large image URL, no image is shown.
 */
package com.telbeza.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.sportapp.ParentActivity;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class NewsItemActivity extends ParentActivity {
    public static NewsItemActivity current;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        loadExtras();
        setActionBarTitle(news.getTitle());

        String htmlText;

        File cacheDirectory = current.getCacheDir();

        final WebView webView = current.findViewById(ViewIds.webView);

        if (news.getImageUrlLarge() != null) {
            // A malformed URL only prints its stack trace and leaves uri null. That produces an
            // empty file name and so selects the bundled drawable branch.
            URI uri = null;
            try {
                uri = new URI(news.getImageUrlLarge());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            String path = uri != null ? uri.getPath() : null;

            // For example, a path of /img/2/a.jpg gives the file name img2a.jpg, which is looked
            // up directly in the cache directory. A null path gives "", which selects the drawable
            // branch.
            String fileName = path != null ? path.replace("/", "") : "";

            if (!TextUtils.isEmpty(fileName)) {

                // Only an existing regular file counts. Otherwise the large image is referenced by
                // its remote address.
                if (new File(cacheDirectory.getPath() + "/" + fileName).isFile()) {
                    // The image address is HTML-escaped before it goes into the src attribute.
                    // news.text is appended unescaped, so it is rendered as markup.
                    htmlText = "<style>*{font-family:Helvetica, Geneva, Arial;font-size:12px;color:#898989;margin-bottom:50px;}</style><img src=\"" + TextUtils.htmlEncode("file:///" + cacheDirectory.getPath() + "/" + fileName) + "\" align=\"left\" style=\"margin:10px; margin-left:3px;\" width=\"120\" height=\"120\" />" + news.text;
                } else {
                    htmlText = "<style>*{font-family:Helvetica, Geneva, Arial;font-size:12px;color:#898989;margin-bottom:50px;}</style>";
                    htmlText += "<img src=\"" + TextUtils.htmlEncode(news.getImageUrlLarge()) + "\" align=\"left\" style=\"margin:10px; margin-left:3px;\" width=\"120\" height=\"120\" />";
                    htmlText += news.text;
                }
            } else {
                htmlText = "<style>*{font-family:Helvetica, Geneva, Arial;font-size:12px;color:#898989;margin-bottom:50px;}</style>";
                // Unlike the other image branches, this one sets max-width and max-height
                // attributes instead of a fixed width and height.
                htmlText += "<img src=\"file:///android_res/drawable/tournamentlogo.png\" align=\"left\" style=\"margin:10px; margin-left:3px;\" max-width=\"120\" max-height=\"120\" />";
                htmlText += news.text;
            }
        } else {
            htmlText = "<style>*{font-family:Helvetica, Geneva, Arial;font-size:12px;color:#898989;margin-bottom:50px;}</style>";
            htmlText += news.text;
        }

        // The page is loaded as UTF-8 text/html under a base URL; the last argument is the history
        // URL.
        webView.loadDataWithBaseURL("fake://not/needed", htmlText, "text/html", "utf-8", "");

        final TextView title = current.findViewById(ViewIds.title);
        final TextView subtitle = current.findViewById(ViewIds.pubDate);
        title.setText(news.title);
        // Uses the same date formatter as the list row in NewsItem.bindView, so the list and the
        // detail screen show the date identically.
        String publishDate = CommonUtils.formatLongDateTime(news.getPublishDate());
        subtitle.setText(publishDate);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();
        builder.setLeftPadding(LayoutIds.activity_newsitem);
        return builder;
    }
}
