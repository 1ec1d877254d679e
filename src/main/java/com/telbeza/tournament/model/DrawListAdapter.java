/*
 * Adapts a mixed list of Draw and TournamentEvent objects, handing each row to the matching model
 * class's static view builder. It keeps its own reference to the list it passes to ArrayAdapter
 * and reads items by position from that reference.
 */
package com.telbeza.tournament.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class DrawListAdapter extends ArrayAdapter<Object>
{
    private ArrayList<Object> items;
    private LayoutInflater inflater;

    public DrawListAdapter(Context context, ArrayList<Object> items)
    {
        super(context, 0, items);

        this.items = items;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
            // Drop-down rows are always built as event rows, so every item shown in a drop-down
            // must be a TournamentEvent.
            TournamentEvent event = (TournamentEvent) items.get(position);
            return TournamentEvent.getSpinnerItemView(convertView, parent, event, inflater);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;

        Object rowItem = items.get(position);

        // Exact class checks choose the builder. A null item, or any other class, returns
        // convertView unchanged, and that may be null.
        if (rowItem != null && rowItem.getClass() == Draw.class)
        {
            Draw draw = (Draw) rowItem;
            v = Draw.getDrawView(convertView, parent, draw, this.inflater);
        }
        else if (rowItem != null && rowItem.getClass() == TournamentEvent.class)
        {
            TournamentEvent event = (TournamentEvent) rowItem;
            v = TournamentEvent.getSpinnerItemView(convertView, parent, event, this.inflater);
        }

        return v;
    }
}
