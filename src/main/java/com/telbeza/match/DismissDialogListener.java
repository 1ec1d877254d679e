package com.telbeza.match;

import android.content.DialogInterface;

/**
 * Listener class to dismiss a given dialog on click event<br>
 *
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final MatchEditActivity.SaveMatchTask dialogState;

    DismissDialogListener(MatchEditActivity.SaveMatchTask tsk) {
        dialogState = tsk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog whichever button was pressed; the which argument is ignored.
        dialog.dismiss();
    }
}
