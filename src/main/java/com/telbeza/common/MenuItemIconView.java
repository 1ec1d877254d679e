/*
 * An ImageView that mirrors one menu item. bindMenuItem looks the item up by id, takes that id as
 * the view's own id, and copies the item's icon and title as the image and content description.
 */
package com.telbeza.common;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

/**
 * Shows the icon of a menu item
 *
 */
public class MenuItemIconView extends ImageView {
	private MenuItem menuItem;
	public void bindMenuItem(Menu menu, int resourceId) {
		this.menuItem = menu.findItem(resourceId);
		this.setId(resourceId);
		this.setImageDrawable(this.menuItem.getIcon());
		this.setContentDescription(this.menuItem.getTitle());
	}

	public MenuItemIconView(Context context) {
		super(context);
	}
}
