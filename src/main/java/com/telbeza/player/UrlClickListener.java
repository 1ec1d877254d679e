/*
 * Opens the player's external link with an ACTION_VIEW intent when the header link is clicked.
 */
package com.telbeza.player;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class UrlClickListener implements View.OnClickListener {
	final playerHeaderView headerView;

	UrlClickListener(final playerHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty covers both null and "", so a player without a link ignores the click.
		if (TextUtils.isEmpty(headerView.player.getExternalLink())) {
			return;
		}

		// The string is parsed as it is, with no check that it has a scheme.
		Uri uri = Uri.parse(headerView.player.getExternalLink());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			v.getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No app can open the link; the click does nothing.
		}
	}
}
