/*
 * Chooses a screen by how many rankings the player has: several open the multiple-rank list,
 * exactly one opens its history directly, and none or a null list shows a no-information error.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

import app.res.StringIds;
import com.telbeza.ranking.Ranking;

class PlayerRankingClickListener implements View.OnClickListener {
    final PlayerProfileActivity activity;

    PlayerRankingClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // With two or more rankings, the whole list goes along as "rankingArray" together with the
        // player, and the choice is made on the next screen.
        if (activity.player.getRankings()!=null && activity.player.getRankings().size()>1){
            Intent listIntent = new Intent(PlayerProfileActivity.instance, PlayerProfileMultipleRankActivity.class);
            listIntent.putExtra("rankingArray", activity.player.getRankings());
            listIntent.putExtra("player", activity.player);
            activity.startActivity(listIntent);
        }
        else if (activity.player.getRankings()!=null && activity.player.getRankings().size()==1){

            // With a single ranking, the list screen is skipped and its element is cast to Ranking
            // for the history screen.
            Intent historyIntent = new Intent(PlayerProfileActivity.instance, PlayerRankingHistoryActivity.class);
            historyIntent.putExtra("ranking", (Ranking)activity.player.getRankings().get(0));
            historyIntent.putExtra("player",activity.player);
            activity.startActivity(historyIntent);
        }
        else{
            activity.showError(PlayerProfileActivity.instance.getString(StringIds.noinfoatthismoment));
        }
    }
}
