/*
 * Item click listener for the ranking history list; tapping a row does nothing, and the activity
 * it receives is only stored.
 */
package com.telbeza.player;

import android.view.View;
import android.widget.AdapterView;

class PlayerRankingHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerRankingHistoryActivity activity;

    PlayerRankingHistoryItemClickListener(PlayerRankingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        return;
    }
}
