package com.telbeza.search;

import android.view.KeyEvent;
import android.view.View;

class PlayerSearchKeyListener implements View.OnKeyListener {

    final SearchPlayerActivity activity;

    PlayerSearchKeyListener(SearchPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // if the event is a key down event on the enter button
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            // perform  player search
            activity.loadPlayerSearch(v);
            // Only the Enter key-down searches, so the matching key-up does not search twice.
            // Other keys return false and are not consumed.
            return true;
        }
        return false;
    }
}
