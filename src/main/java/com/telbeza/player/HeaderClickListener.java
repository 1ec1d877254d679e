/*
 * Opens the player screen when the header is clicked. It first tries the header's stored context
 * as a ParentActivity, then the Activity found from the clicked view's context. When neither is a
 * ParentActivity, the click does nothing.
 */
package com.telbeza.player;

import android.app.Activity;
import android.view.View;

import com.telbeza.sportapp.ParentActivity;

class HeaderClickListener implements View.OnClickListener {
	final playerHeaderView headerView;

	HeaderClickListener(final playerHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onClick(View v) {

		if (headerView.context != null && headerView.context instanceof ParentActivity) {
			((ParentActivity) headerView.context).openPlayer(headerView.player);
		} else {
			Activity a = playerHeaderView.findActivity(v.getContext());
			if (a != null && a instanceof ParentActivity) {
				((ParentActivity) a).openPlayer(headerView.player);
			}
		}
	}
}
