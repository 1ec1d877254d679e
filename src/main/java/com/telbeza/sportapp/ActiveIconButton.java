/*
 * Keeps the on/off flag and the icon colour in step. setIsActive is the only way the flag changes,
 * and it recolours the icon each time, including once from the constructor after the base button
 * is built.
 */
package com.telbeza.sportapp;

import android.content.Context;

import app.res.ColorIds;

/**
 * A font icon button with an on/off state, such as favourite or receive updates. The icon is
 * drawn in the active colour when on and in the inactive colour when off.
 */
public class ActiveIconButton extends VisualFontIconButton {

	private boolean active;

	public ActiveIconButton(Context context, String fontIcon, String title, boolean active) {
		super(context, fontIcon, title);
		setIsActive(active);
	}

	public boolean isActive() {
		return active;
	}

	public void setIsActive(boolean active) {
		this.active = active;
		setIconColor(getResources().getColor(active ? ColorIds.rootbuttonIcon : ColorIds.rootbuttonIconInactive));
	}
}
