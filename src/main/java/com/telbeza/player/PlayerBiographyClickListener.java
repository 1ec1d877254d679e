/*
 * Opens PlayerBiographyActivity for the profile's player, passed as the "player" extra; the intent
 * is built from the static PlayerProfileActivity.instance but started through this listener's
 * activity.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

class PlayerBiographyClickListener implements View.OnClickListener {
    final PlayerProfileActivity activity;

    PlayerBiographyClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent bioIntent = new Intent(PlayerProfileActivity.instance, PlayerBiographyActivity.class);
        bioIntent.putExtra("player", activity.player);
        activity.startActivity(bioIntent);
    }
}
