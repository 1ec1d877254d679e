/*
 * On any editor action from the player search field, starts the search and then hides the soft
 * keyboard using that field's own window token.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class PlayerSearchEditorListener implements TextView.OnEditorActionListener {

    final SearchPlayerActivity activity;

    PlayerSearchEditorListener(SearchPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.loadPlayerSearch(v);
        // hide keyboard after search
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Returning true marks the action consumed, and since actionId is never checked, each call
        // triggers a search whatever the action is.
        return true;
    }
}
