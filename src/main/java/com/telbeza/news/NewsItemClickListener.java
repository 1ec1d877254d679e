/*
 * Opens the tapped news entry through NewsActivity.startNewsItem. Rows whose adapter item is not
 * exactly a NewsItem are ignored.
 */
package com.telbeza.news;

import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewsActivity activity;

    NewsItemClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object object = adapterView.getItemAtPosition(i);
        // This compares exact classes, so subclasses of NewsItem are ignored as well.
        if (object.getClass() == NewsItem.class) {
            activity.startNewsItem((NewsItem) object);
        }
    }
}
