/*
 * Keeps the sliding layer's handle icon in step with its state: the icon becomes the expand image
 * once the layer is fully opened and the collapse image once it is closed. Of the six callbacks,
 * only onOpened and onClosed act.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.wunderlist.slidinglayer.SlidingLayer;

import app.res.DrawableResources;

class SlidingLayerListener  implements SlidingLayer.OnInteractListener {

	final SearchTournamentsActivity activity;
	
	SlidingLayerListener(SearchTournamentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onOpen() {

	}

	@Override
	public void onClosed() {
		activity.handleIcon.setImageResource(DrawableResources.ic_action_collapse);

		// Closing also hides the keyboard, but only when the query field exists, since its window
		// token is needed.
		if (activity.queryField != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.queryField.getWindowToken(), 0);
		}
	}

	@Override
	public void onShowPreview() {

	}

	@Override
	public void onOpened() {
		activity.handleIcon.setImageResource(DrawableResources.ic_action_expand);
	}

	@Override
	public void onPreviewShowed() {

	}

	@Override
	public void onClose() {

	}
}
