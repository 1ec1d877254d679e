/*
 * Holds a serializable section heading and builds its list row in a primary or a secondary style.
 * Each static builder reuses a recycled view only when its tag is that builder's own holder class,
 * so a row made in one style is never reused for the other. Otherwise the builder inflates its
 * layout and tags the new view with a new holder.
 */
package com.telbeza.sportapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import java.io.Serializable;

public class SectionItem implements Serializable, ViewTypeProvider {
	/**
	 * The text starts empty, so an item made with the no-argument constructor shows a blank
	 * heading.
	 */
	private String text = "";
	private int level = 0;
	
	public SectionItem() { }
	
	public SectionItem(String text) {
		this.text = text;
	}
	
	public SectionItem(String text, int level) {
		this.text = text;
		this.level = level;
	}
	
	public static View getSectionView(View v, ViewGroup p, SectionItem si, LayoutInflater inflater) {
		SectionViewHolder h = null;
	    if (v != null && v.getTag() != null && (v.getTag().getClass() == SectionViewHolder.class)) {
	    	h = (SectionViewHolder) v.getTag();
	    } else {
	    	 v = inflater.inflate(LayoutIds.list_item_section, p, false);
	    	 TextView tv = (TextView) v.findViewById(ViewIds.list_item_section_text);
	    	 
	    	 h = new SectionViewHolder();
	    	 h.textView = tv;
	    	 
	    	 // Tagging the view lets the next call with this recycled view skip inflation and the
	    	 // view lookup.
	    	 v.setTag(h);
	    }

	    h.textView.setText(si.getText());
	   
	    return v;
	}
	
	public static View getSecondarySectionView(View v, ViewGroup p, SectionItem si, LayoutInflater inflater) {
		SecondarySectionViewHolder h = null;
	    if (v != null && v.getTag() != null && (v.getTag().getClass() == SecondarySectionViewHolder.class)) {
	    	h = (SecondarySectionViewHolder) v.getTag();
	    } else {
	    	 v = inflater.inflate(LayoutIds.list_item_section_secondary, p, false);
	    	 TextView tv = (TextView) v.findViewById(ViewIds.list_item_section_text);
	    	 
	    	 h = new SecondarySectionViewHolder();
	    	 h.textView = tv;
	    	 
	    	 v.setTag(h);
	    }

	    h.textView.setText(si.getText());
	   
	    return v;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	@Override
	public int getViewType() {
		// Every section item reports the same type, 3, whatever its level.
		return 3;
	}
	
	public int getLevel() {
		return level;
	}
	
	public String getText() {
		return text;
	}
	
	private static class SectionViewHolder {
		TextView textView;
	}
	
	private static class SecondarySectionViewHolder {
		TextView textView;
	}
	
}
