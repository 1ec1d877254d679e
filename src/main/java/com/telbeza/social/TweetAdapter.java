/*
 * Binds the shared list of Tweet objects to list rows. A row layout is inflated only when no
 * reusable view is offered, and its four text views are cached in a ViewHolder stored as the
 * view's tag. Each row shows the tweet title, the configured Twitter account name, and the
 * publication date twice: as a long date-time and as a time-ago text, both taken from the same
 * pubDate.
 */
package com.telbeza.social;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.sportapp.ApplicationController;

import java.util.ArrayList;

public class TweetAdapter extends ArrayAdapter<Tweet> {

	protected ApplicationController app;

	private ArrayList<Tweet> tweets;
	private Activity activity;


	public TweetAdapter(Activity context, int resource, ArrayList<Tweet> objects) {
		super(context, resource, objects);
		// The context must be an Activity whose application object is an ApplicationController, or
		// this cast throws ClassCastException.
		app = (ApplicationController) context.getApplicationContext();
		activity = context;
		this.tweets = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		ViewHolder viewHolder;

		Tweet m = tweets.get(position);

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A recycled view is reused only when it carries a ViewHolder tag; a null view, or one
		// without a tag, gets a freshly inflated row.
		if (convertView == null || (convertView.getTag() == null)) {
			viewHolder = new ViewHolder();
			itemView = inflater.inflate(LayoutIds.list_tweet_item, null);
			itemView.setOnClickListener(null);
			itemView.setOnLongClickListener(null);
			itemView.setLongClickable(false);

			viewHolder.title = (TextView) itemView.findViewById(ViewIds.text);
			viewHolder.accountName = (TextView) itemView.findViewById(ViewIds.accountname);
			viewHolder.pubDate = (TextView) itemView.findViewById(ViewIds.pubDate);
			viewHolder.hours = (TextView) itemView.findViewById(ViewIds.hours);
			// set the tag
			itemView.setTag(viewHolder);
		} else {
			itemView = convertView;
			viewHolder = (ViewHolder) itemView.getTag();
		}
		// Reverses the "&amp;" stripping in TwitterActivity: any "amp;" left in the title is shown
		// as "&".
		viewHolder.title.setText(m.title.replace("amp;", "&"));
		viewHolder.accountName.setText(ApplicationController.getAppConfig().getTwitterAccount());
		viewHolder.pubDate.setText(CommonUtils.formatLongDateTime(m.getPubDate()));
		viewHolder.hours.setText(CommonUtils.timeAgo(m.getPubDate()));
		return itemView;
	}

	/**
	 * Holder for the list items.
	 */
	static class ViewHolder {
		TextView title;
		TextView accountName;
		TextView pubDate;
		TextView hours;
	}
}
