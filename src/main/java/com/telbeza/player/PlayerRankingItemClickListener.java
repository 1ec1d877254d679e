/*
 * Opens the ranking history screen for the ranking chosen in the multiple-rank list, passing that
 * ranking and the activity's player as extras.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.ranking.Ranking;

class PlayerRankingItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerProfileMultipleRankActivity activity;

    PlayerRankingItemClickListener(PlayerProfileMultipleRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object listviewObject= parent.getItemAtPosition(position);
        // Only rows whose class is exactly Ranking react; other rows are ignored.
        if (listviewObject.getClass()==Ranking.class){
            Ranking ranking = (Ranking)listviewObject;

            // The intent is built from the static activeInstance, while the launch goes through
            // this listener's activity.
            Intent i = new Intent(PlayerProfileMultipleRankActivity.activeInstance, PlayerRankingHistoryActivity.class);
            i.putExtra("ranking", ranking);
            i.putExtra("player", activity.player);
            activity.startActivity(i);
        }
    }
}
