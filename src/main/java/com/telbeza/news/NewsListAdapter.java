/*
 * Turns NewsActivity's list of NewsItem objects into rows. All row building and recycling is
 * delegated to NewsItem.bindView, using an inflater obtained once from the activity.
 */
package com.telbeza.news;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class NewsListAdapter extends ArrayAdapter<NewsItem> {
    private java.util.ArrayList<NewsItem> items;
    private Activity activity;
    private LayoutInflater inflater;

    public NewsListAdapter(Activity a, int textViewResourceId, ArrayList<NewsItem> newsItemArrayList) {
        super(a, textViewResourceId, newsItemArrayList);
        this.activity = a;
        this.items = newsItemArrayList;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int carPosition, View convertView, ViewGroup parent) {
        // items is the same list that was passed to the superclass, so getItemAtPosition returns
        // the NewsItem bound to this row.
        return NewsItem.bindView(convertView, parent, items.get(carPosition), inflater);
    }
}
