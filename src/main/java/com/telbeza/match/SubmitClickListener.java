/*
 * Forwards clicks on the submit button to the activity's submitButtonClicked.
 */
package com.telbeza.match;

import android.view.View;

/**
 * Listener for the submit button<br>
 *
 */
class SubmitClickListener implements View.OnClickListener {
    final MatchEditActivity act;

    SubmitClickListener(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public void onClick(View view) {
        act.submitButtonClicked(view);
    }
}
