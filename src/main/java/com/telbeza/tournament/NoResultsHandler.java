/*
 * Handles any message by showing the players screen's no-results view and hiding its list. The
 * message contents are ignored. The view is found through the static instance14 field, but the
 * list is hidden through the constructor's activity.
 */
package com.telbeza.tournament;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.res.ViewIds;

class NoResultsHandler extends Handler {

    final TournamentPlayersActivity playersActivity;

    NoResultsHandler(TournamentPlayersActivity outerInstance) {
        playersActivity = outerInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        TournamentPlayersActivity.instance14
                .findViewById(ViewIds.noresults).setVisibility(View.VISIBLE);

        playersActivity.listView.setVisibility(View.GONE);
    }
}
