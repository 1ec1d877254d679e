/*
 * Adapts a list of Club objects for a spinner. Both the closed selection and each drop-down row
 * are built by Club.bindSpinnerItemView, using one inflater created from the constructor's
 * context.
 */
package com.telbeza.sportapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telbeza.club.Club;

import java.util.ArrayList;

public class ClubListAdapter extends ArrayAdapter<Object> {
	private LayoutInflater inflater;

	public ClubListAdapter(Context context, int textViewResourceId,ArrayList<Object> list) {
		super(context, textViewResourceId, list);
		inflater = LayoutInflater.from(context);
	}

	@Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The list is typed as Object, but every item is cast to Club here, so it must hold only
        // Club instances.
        return Club.bindSpinnerItemView(convertView, parent, (Club)getItem(position), inflater);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return Club.bindSpinnerItemView(convertView, parent, (Club)getItem(position), inflater);
	}

	@Override
	public int getViewTypeCount() {
		// With one view type, a recycled convertView can be reused for any row.
		return 1;
	}
}
