/*
 * Shows a list of key/value pairs by filling a row with two text fields for each entry. getView
 * and getDropDownView take the same steps. They read the item at the position, and only when its
 * exact class is AbstractMap.SimpleEntry or StringPairEntry do they inflate the key/value row, or
 * take the holder from a recycled row whose tag is a ViewHolder, and write the key and value into
 * it. Any other item leaves the passed-in view untouched.
 */
package com.telbeza.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.StringPairEntry;

import java.util.AbstractMap;
import java.util.ArrayList;

public class KeyValueAdapter extends ArrayAdapter<Object>
{
    protected ApplicationController app;
    private LayoutInflater inflater;
    /**
     * This is the same list handed to ArrayAdapter, so the positions the adapter receives index it
     * directly.
     */
    private ArrayList<Object> items;

    /**
     * Holds the two TextViews of a row so that a recycled row, found through its tag, needs no
     * further findViewById.
     */
    static class ViewHolder
    {
        TextView keyView;
        TextView valueView;
    }

    @Override
    public String toString()
    {
        // The adapter describes itself as the constant "VALUE" wherever it is turned into a
        // string.
        return "VALUE";
    }

    public KeyValueAdapter(Context c, ArrayList<Object> items)
    {
        super(c, 0, items);
        this.items = items;
        // Cache the LayoutInflate to avoid asking for a new one each time.
        inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast requires the application object to be an ApplicationController, or construction
        // throws ClassCastException.
        app = (ApplicationController)c.getApplicationContext();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup ignored) {

        View view = convertView;
        Object currentObject = items.get(position);

        // The comparison is by exact class, so null, other SimpleEntry subclasses and any other
        // item are not drawn, and convertView is returned unchanged, which is null when no row was
        // recycled.
        if (currentObject != null &&
                (currentObject.getClass() == AbstractMap.SimpleEntry.class ||
                        currentObject.getClass() == StringPairEntry.class))
        {
            AbstractMap.SimpleEntry<CharSequence,CharSequence> currentItem = (AbstractMap.SimpleEntry<CharSequence,CharSequence>)currentObject;
            ViewHolder holder;
            if (view != null && view.getTag() != null && view.getTag().getClass() == ViewHolder.class)
            {
                // reuse view passed in if it is not null
                holder = (ViewHolder)view.getTag();
                holder.keyView.setText("");
                holder.keyView.setText("");
            }
            else
            {
                holder = new ViewHolder();
                // Inflating with a null parent means the layout_ attributes on the row's root are
                // not applied.
                view = inflater.inflate(LayoutIds.spinner_item_keyvalue, null);
                holder.keyView = (TextView) view.findViewById(ViewIds.keyField);
                holder.valueView = (TextView) view.findViewById(ViewIds.valueField);
            }
            holder.keyView.setText(currentItem.getKey());
            holder.valueView.setText(currentItem.getValue());
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {

        Object currentObject = items.get(position);

        // This follows the same rule as getView: only exact SimpleEntry or StringPairEntry items
        // are drawn, and otherwise the passed-in view is returned as is.
        if (currentObject != null &&
                (currentObject.getClass() == AbstractMap.SimpleEntry.class ||
                        currentObject.getClass() == StringPairEntry.class))
        {
            AbstractMap.SimpleEntry<CharSequence,CharSequence> currentItem = (AbstractMap.SimpleEntry<CharSequence,CharSequence>)currentObject;

            ViewHolder holder;
            if (view != null && view.getTag() != null && view.getTag().getClass() == ViewHolder.class)
            {
                // reuse view passed in if it is not null
                holder = (ViewHolder)view.getTag();
                holder.keyView.setText("");
                holder.keyView.setText("");
            }
            else
            {
                holder = new ViewHolder();
                view = inflater.inflate(LayoutIds.spinner_item_keyvalue, null);
                holder.keyView = (TextView) view.findViewById(ViewIds.keyField);
                holder.valueView = (TextView) view.findViewById(ViewIds.valueField);
            }

            holder.keyView.setText(currentItem.getKey());
            holder.valueView.setText(currentItem.getValue());
        }
        return view;
    }
}
