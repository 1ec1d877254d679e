/*
 * Holds one name and value pair of a player biography and turns it into a list row through the
 * static bindView method. A list adapter can pass in a recycled row to bindView. getViewType
 * returns a fixed number, which lets an adapter tell these rows apart from rows of other item
 * types.
 */
package com.telbeza.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.telbeza.sportapp.ViewTypeProvider;

public class BiographyItem implements ViewTypeProvider {
    private String name;
    private String value;

    /**
     * Reuses vw only when its tag is exactly a BiographyViewHolder. With a null view, a missing
     * tag or any other tag, it inflates a new biography row into vg without attaching it. The
     * caller must show the returned view, which can differ from the vw passed in.
     */
    public static View bindView(View vw, ViewGroup vg, BiographyItem item, LayoutInflater inflater)
    {
        BiographyViewHolder holder = null;
        if(vw != null && vw.getTag() != null) {
            if(vw.getTag().getClass() == BiographyViewHolder.class) {
                holder = (BiographyViewHolder)vw.getTag();
            }
        }

        if(holder == null) {
            vw = inflater.inflate(LayoutIds.list_item_biography,vg,false);
            TextView nameText = (TextView)vw.findViewById(ViewIds.list_item_biography_name);
            TextView valueText = (TextView)vw.findViewById(ViewIds.list_item_biography_value);
            holder = new BiographyViewHolder();
            holder.nameView = nameText;
            holder.valueView = valueText;
        }

        holder.nameView.setText(item.getName());
        holder.valueView.setText(item.getValue());
        return vw;
    }

    private static class BiographyViewHolder {
        TextView nameView;
        TextView valueView;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int getViewType() {
        return 23;
    }
}
