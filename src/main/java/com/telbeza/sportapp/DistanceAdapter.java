/*
 * Shows a list of distance values in a spinner, each with a plus sign in front and a kilometre or
 * mile unit after it. The closed spinner view and the dropdown rows inflate the same layout and
 * fill its one text view; the unit is fixed when the adapter is built.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;

public class DistanceAdapter extends ArrayAdapter<Object> {
	private LayoutInflater inflater;
	private ArrayList<Object> items;
	
	/**
	 * Set only in the constructor, so changing units means building a new adapter.
	 */
	private boolean useKilometers = true;
	
	public DistanceAdapter(Context context, ArrayList<Object> items, boolean useKm) {
		// Resource id 0 is passed because both view methods inflate their own layout instead of
		// letting the base class do it.
		super(context, 0, items);
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.useKilometers = useKm;
	}

	@Override
	public View getDropDownView(int index, View view, ViewGroup group) {
		ViewHolder h;
		if (view != null && view.getTag() != null && view.getTag().getClass() == ViewHolder.class) {
	    	h = (ViewHolder) view.getTag();
	    } else {
		    view = inflater.inflate(LayoutIds.spinner_item_distance, group, false);
		    h = new ViewHolder();
		    h.nameView = (TextView) view.findViewById(ViewIds.name);
	    }
		
		// An item of 5 is shown as "+ 5km", or as "+ 5mi" in miles; the number is the item's own
		// string form.
		if (useKilometers)
			h.nameView.setText("+ " + items.get(index) + "km");
		else
			h.nameView.setText("+ " + items.get(index) + "mi");
		
	    
		return view;
	}
	
	@Override
	public View getView(int index, View view, ViewGroup group) {
		ViewHolder h;
		
		if (view != null && view.getTag() != null && view.getTag().getClass() == ViewHolder.class) {
	    	h = (ViewHolder) view.getTag();
	    } else {
	    	view = inflater.inflate(LayoutIds.spinner_item_distance, group, false);
		    h = new ViewHolder();
		    h.nameView = (TextView) view.findViewById(ViewIds.name);
	    }
		
		if (useKilometers)
			h.nameView.setText("+ " + items.get(index) + "km");
		else
			h.nameView.setText("+ " + items.get(index) + "mi");
		
	    
		return view;
	}
	
	static class ViewHolder {
		TextView nameView;
	}
}
