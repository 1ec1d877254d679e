/*
 * Models a titled entry with an icon and builds its row view. Instances come only from create,
 * because the constructor is private. getView binds an item's title and icon text to a recycled or
 * newly inflated row, and the icon text there is drawn in the typeface loaded from
 * AppIcons.fontFile.
 */
package com.telbeza.common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.sportapp.ViewTypeProvider;

import app.res.LayoutIds;
import app.res.ViewIds;

public class ActionItem implements ViewTypeProvider {
	private String title;
	private String icon;
	private int id;
	private ActionItem() {
	}
	
	/**
	 * Reuses convertView only when its tag is an ActionItemViewHolder. Any other row is replaced
	 * by a freshly inflated layout, whose two text views are looked up once and kept in a new
	 * holder. The icon typeface is loaded from the assets on every inflate, but not when a row is
	 * reused.
	 */
	public static View getView(View convertView, ViewGroup parent, ActionItem actionItem, LayoutInflater inflater) {
		TextView txtTitle;
		TextView txtIcon;
		ActionItemViewHolder holder = null;

		if(convertView == null || convertView.getTag().getClass() != ActionItemViewHolder.class) {
			convertView = inflater.inflate(LayoutIds.list_item_actionitem, parent, false);
			txtTitle = (TextView) convertView.findViewById(ViewIds.txtTitle);
			txtIcon = (TextView) convertView.findViewById(ViewIds.txtIconfont);
			
			final Context parentContext = parent.getContext();
			Typeface iconfont = Typeface.createFromAsset(parentContext.getAssets(),
					"fonts/" + AppIcons.fontFile);
			txtIcon.setTypeface(iconfont);
			
			holder = new ActionItemViewHolder();
			holder.titleView = txtTitle;
			holder.iconView = txtIcon;
			
			convertView.setTag(holder);
		}
		// holder is still null when a row was reused, so it is read back from the tag that was
		// stored when that row was first inflated.
		if (holder == null)
			holder = (ActionItemViewHolder) convertView.getTag();
		holder.titleView.setText(actionItem.getTitle());
		holder.iconView.setText(actionItem.getIcon());
		
		return convertView;
	}

	public static ActionItem create(int id, String title, String icon) {
		final ActionItem item = new ActionItem();
		item.setId(id);
		item.setTitle(title);
		item.setIcon(icon);
		return item;

	}

	public String getIcon() {
		return this.icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getId() {
		return this.id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int getViewType() {
		// Returns the same fixed value for every action item.
		return 19;
	}

	public String getTitle() {
		return this.title;
	}

	private static class ActionItemViewHolder {
		private TextView titleView;
		private TextView iconView;
	}

}
