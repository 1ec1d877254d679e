/*
 * Shows a refreshable list of news entries fetched through a SyncRequest. onCreate wires up the
 * swipe container and the list, then starts a NewsLoadTask, and every pull-to-refresh starts
 * another one. The task runs loadNews off the main thread. When it finishes, it either installs a
 * new NewsListAdapter or shows the no-results view, and then stops both progress indicators. The
 * static current field is assigned in onCreate and read by loadNews and the task, so it must be
 * set before the first load starts.
 */
package com.telbeza.news;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.ListView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlDocument;
import com.telbeza.sportapp.ParentActivity;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NewsActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ListView newsListView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Assigned in onCreate. loadNews and NewsLoadTask reach strings and the adapter context
     * through this field rather than through the enclosing instance.
     */
    public static NewsActivity current;

    /**
     * Runs on the background thread. If the sync fails or the response has no group, it returns an
     * empty list rather than null, so the caller sees zero items and shows the no-results view.
     */
    private ArrayList<NewsItem> loadNews() {
        ArrayList<NewsItem> list = new ArrayList<NewsItem>();
        list.removeAll(list);

        final SyncRequest request = new SyncRequest("GETNEWS2");
        request.addStringItem("DomainID", current.getString(StringIds.domainID));
        request.addStringItem("LCID", current.getString(StringIds.LCID));
        request.appendLicense();
        request.setCacheTimeout(5 * 60);

        // A return of zero from syncNow counts as success. Any other value is only logged and
        // leaves the list empty.
        if(request.syncNow() == 0) {
            Node newsGroup = request.getGroup();
            if(newsGroup != null) {
                final NodeList nodes = com.telbeza.common.XmlDocument.getChildNodes(newsGroup);
                // Each child node of the group becomes one NewsItem, in document order, and that
                // is the order the list shows them in.
                for (int i=0;i<nodes.getLength();i++) {
                    list.add(NewsItem.parse(nodes.item(i)));
                }
            }
        } else {
            Log.e("NewsActivity","Failed to load news from sync");
        }

        // Runs on both the success and the failure path, after every node has already been parsed
        // into a NewsItem.
        request.release();
        return list;
    }

    private class NewsLoadTask extends AsyncTask<Void, Void, ArrayList<NewsItem>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showSpinner();
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected ArrayList<NewsItem> doInBackground(Void... voids) {
            return loadNews();
        }

        @Override
        protected void onPostExecute(ArrayList<NewsItem> newsItems) {
            // Each successful load sets a brand-new adapter, so a refresh replaces the whole list
            // rather than merging into it.
            if(newsItems!=null && newsItems.size()>0) {
                hideNoResults();
                newsListView.setAdapter(new NewsListAdapter(current, 0, newsItems));
            } else
                showNoResults();

              // Runs after either branch, so the spinner and the refresh indicator stop whether or
              // not items were found.
              hideSpinner();
              swipeRefreshLayout.setRefreshing(false);
         }
    }
    @Override
    public void onRefresh() {
        // Each pull starts a separate task; if two overlap, the one that finishes last sets the
        // adapter.
        new NewsLoadTask().execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setActionBarTitle(current.getString(StringIds.news));
        loadExtras();

        swipeRefreshLayout = findViewById(ViewIds.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);

        newsListView = findViewById(ViewIds.newsListView);
        // The listener keeps this activity so it can call startNewsItem on the tapped entry.
        newsListView.setOnItemClickListener(new NewsItemClickListener(NewsActivity.this));

        new NewsLoadTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();
        builder.setLeftPadding(LayoutIds.activity_news);
        return builder;
    }
}
