/*
 * Holds a title and body text for one list row and binds them into a recycled or newly inflated
 * row view. getView reuses convertView only when its tag is this class's ViewHolder, so rows of
 * other types are never rebound. The holder caches both TextViews, so the lookups happen once per
 * inflation.
 */
package com.telbeza.sportapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public class TitleTextItem implements ViewTypeProvider {
	
	private CharSequence title;
	private CharSequence text;
	
	public TitleTextItem(CharSequence title, CharSequence text) {
		this.title = title;
		this.text = text;
	}//constructor
	
	public static View getView(View convertView, ViewGroup parent, TitleTextItem titleText, LayoutInflater mInflater) {
		ViewHolder nameHolder = null;
		
		// A recycled view from a different row layout carries another holder class, or no tag at
		// all, and is replaced by a fresh inflation.
		if(convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != ViewHolder.class) {
			
			convertView = mInflater.inflate(LayoutIds.list_titletext_item, parent, false);
			TextView title = (TextView)convertView.findViewById(ViewIds.txtTitle);
			TextView text = (TextView)convertView.findViewById(ViewIds.txtText);
			
			nameHolder = new ViewHolder();
			nameHolder.titleView = title;
			nameHolder.textView = text;
			
			convertView.setTag(nameHolder);
		}//if
		
		 //avoid calling convertView.getTag() twice
		if (nameHolder == null) {
			// Reached only when convertView was reused, and the check above guarantees its tag is
			// a ViewHolder.
			nameHolder = (TitleTextItem.ViewHolder)convertView.getTag();
		}//if
		
		nameHolder.titleView.setText(titleText.title);
		nameHolder.textView.setText(titleText.text);
		
		return convertView;
	}//getView


	
	@Override
	public int getViewType() {
		return 17;
	}//getViewType

	private static class ViewHolder {
		TextView titleView;
		TextView textView;
	}//viewHolder
	
}//TitleTextItem
