/*
 * Adapts a list of SpinnerOption values for a spinner. The selected view and each drop-down row
 * are both built by SpinnerOption.getView, which gets the recycled view, the parent, the item and
 * an inflater made once from the constructor's context.
 */
package com.telbeza.sportapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.telbeza.common.SpinnerOption;

import java.util.ArrayList;

public class ItemSpinnerAdapter extends ArrayAdapter<SpinnerOption> implements SpinnerAdapter {
	private LayoutInflater inflater;

	public ItemSpinnerAdapter(Context context, int textViewResourceId,ArrayList<SpinnerOption> list) {
		super(context, textViewResourceId, list);
		inflater = LayoutInflater.from(context);
	}

	@Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return SpinnerOption.getView(convertView, parent, getItem(position), inflater);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return SpinnerOption.getView(convertView, parent, getItem(position), inflater);
	}

	@Override
	public int getViewTypeCount() {
		// With a single view type, a recycled view can be reused across all rows.
		return 1;
	}
}
