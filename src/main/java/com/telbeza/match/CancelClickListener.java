package com.telbeza.match;

import android.view.View;

/**
 * Listener for the cancel button (dismiss changes and cancel)<br>
 *
 */

class CancelClickListener implements View.OnClickListener {
    final MatchEditActivity act;

    /**
     * Forwards cancel clicks to the activity's btnCancelClicked.
     */
    CancelClickListener(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public void onClick(View view) {
        act.btnCancelClicked(view);
    }
}
