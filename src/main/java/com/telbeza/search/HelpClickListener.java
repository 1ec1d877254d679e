/*
 * Shows a help dialog about strict date search when clicked. The title and message come from
 * string resources, and a single neutral OK button is wired to HelpDialogDismissListener.
 */
package com.telbeza.search;

import android.view.View;

import app.res.StringIds;

class HelpClickListener implements View.OnClickListener {

	final SearchTournamentsActivity activity;
	
	HelpClickListener(SearchTournamentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        // A new builder and dialog are created on every click, built from the clicked view's
        // context; nothing is kept between clicks.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(v.getContext());
        builder.setTitle(v.getContext().getString(StringIds.help));
        builder.setMessage(v.getContext().getString(StringIds.strictDateSearchHelp));
        builder.setNeutralButton("" + v.getContext().getString(StringIds.ok), new HelpDialogDismissListener(HelpClickListener.this));

        builder.show();
	}
}
