/*
 * Opens PlayerProfileTournamentsActivity for the profile's player, passed as the "player" extra;
 * the intent is built from the static PlayerProfileActivity.instance but started through this
 * listener's activity.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

class PlayerTournamentsClickListener implements View.OnClickListener {
    final PlayerProfileActivity activity;

    PlayerTournamentsClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent tournamentsIntent = new Intent(PlayerProfileActivity.instance, PlayerProfileTournamentsActivity.class);
        tournamentsIntent.putExtra("player", activity.player);
        activity.startActivity(tournamentsIntent);
    }
}
