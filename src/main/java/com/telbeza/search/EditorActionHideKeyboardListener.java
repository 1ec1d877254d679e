/*
 * Hides the soft keyboard whenever an editor action fires on a text field, using the window token
 * of the search activity's queryInput rather than the view that fired.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class EditorActionHideKeyboardListener implements TextView.OnEditorActionListener {

    final SearchOrganizationClubActivity activity;

    EditorActionHideKeyboardListener(SearchOrganizationClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // hide keyboard when the editor action is triggered
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
        // Returning true consumes the action, so the default handling for it is not run.
        return true;
    }
}
