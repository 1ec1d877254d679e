/*
 * Switches a PlayerMatchesActivity to its empty state on any message, whatever it carries. The
 * no-results view becomes visible and the matches list is hidden.
 */
package com.telbeza.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.res.ViewIds;

class PlayerMatchesHandler extends Handler {
    final PlayerMatchesActivity activity;

    PlayerMatchesHandler(PlayerMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        PlayerMatchesActivity.instance
                .findViewById(ViewIds.noresults).setVisibility(View.VISIBLE);
        activity.matchesListView.setVisibility(View.GONE);
    }
}
