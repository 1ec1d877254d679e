/*
 * Turns a tap on a player search result into a call to the player activity's openPlayer with that
 * Player.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;

class PlayerItemClickListener implements AdapterView.OnItemClickListener {

    final SearchPlayerActivity activity;

    PlayerItemClickListener(SearchPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        // Only items whose runtime class is exactly Player are opened; any other item in the list
        // is skipped without effect.
        if (object.getClass() == Player.class) {
            Player player = (Player) object;
            activity.openPlayer(player);
        }
    }
}
