/*
 * Runs the player search by calling loadPlayerSearch with the clicked view each time its view is
 * clicked.
 */
package com.telbeza.search;

import android.view.View;

class PlayerSearchClickListener implements View.OnClickListener {

    final SearchPlayerActivity activity;

    PlayerSearchClickListener(SearchPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPlayerSearch(v);
    }
}
