/*
 * Handler for the help dialog's OK button; it only dismisses the dialog, whatever button id is
 * passed.
 */
package com.telbeza.search;

class HelpDialogDismissListener implements android.content.DialogInterface.OnClickListener {

	final HelpClickListener helpClickListener;
	
	HelpDialogDismissListener(HelpClickListener helpClickListener) {
		super();
		this.helpClickListener = helpClickListener;
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int id) {
		// User clicked OK button
        dialog.dismiss();
	}
	
}
