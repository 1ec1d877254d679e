package com.telbeza.search;

import android.content.DialogInterface;

/**
 * Unchecks the GPS toggle before cancelling, so declining the dialog leaves the switch off instead
 * of still on.
 */
class DismissUncheckListener implements DialogInterface.OnClickListener {

    final SearchOrganizationClubActivity activity;

    DismissUncheckListener(SearchOrganizationClubActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int id) {
        // if this button is clicked, just close
        // the dialog box and do nothing
        activity.gpsToggle.setChecked(false);
        dialog.cancel();
    }
}
