/*
 * The number returned must stay below VisualArrayAdapter.VIEW_TYPE_COUNT.
 */
package com.telbeza.sportapp;

/**
 * A list item that tells VisualArrayAdapter which of its row views to use.
 */
public interface ViewTypeProvider {
	int getViewType();
}
