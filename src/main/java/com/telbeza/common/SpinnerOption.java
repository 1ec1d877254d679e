/*
 * Holds a spinner entry's label, value, numeric id and optional attached data, and builds its
 * dropdown row. Only the label is shown in the row. The shorter constructors leave id at 0 and
 * data null.
 */
package com.telbeza.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Represents a data option for a Spinner control
 */
public class SpinnerOption {
	private String label;
	private String value;
	private int id;
	private Object data;
	
	public SpinnerOption(String label, String value) {
		super();
		this.label = label;
		this.value = value;
	}

	public SpinnerOption(String label, String value, int id) {
		super();
		this.label = label;
		this.value = value;
		this.setId(id);
	}

	public SpinnerOption(String label, String value, int id, Object data) {
		super();
		this.label = label;
		this.value = value;
		this.setId(id);
		this.data = data;
	}
	
	public static View getView(View convertView, ViewGroup parent, SpinnerOption spinnerOption, LayoutInflater inflater) {	
		TextView txtTitle;
		SpinnerOptionViewHolder holder = null;
		
		
		// The null check on the tag comes before getClass, so a recycled row without a tag is
		// replaced instead of failing. Any row whose tag is not a SpinnerOptionViewHolder gets a
		// newly inflated dropdown layout.
		if(convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != SpinnerOptionViewHolder.class) {
			convertView = inflater.inflate(LayoutIds.spinner_item_spinneroption_dropdown, parent, false);
			txtTitle = (TextView) convertView.findViewById(ViewIds.title);
			
			holder = new SpinnerOptionViewHolder();
			holder.titleView = txtTitle;
			convertView.setTag(holder);
		}	
		
		// holder is set only when the row was inflated above; reused rows get their holder back
		// from the tag.
		if (holder == null)
			holder = (SpinnerOptionViewHolder) convertView.getTag();
		holder.titleView.setText(spinnerOption.label);
		
		return convertView;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Object getData() {
		return data;
	}
	
static class SpinnerOptionViewHolder {
	TextView titleView;
}
}
