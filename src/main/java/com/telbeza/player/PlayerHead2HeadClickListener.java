/*
 * Opens PlayerHead2HeadActivity for the profile's player, passed as the "player" extra; the intent
 * is built from the static PlayerProfileActivity.instance but started through this listener's
 * activity.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

class PlayerHead2HeadClickListener implements View.OnClickListener {
    final PlayerProfileActivity activity;

    PlayerHead2HeadClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent head2headIntent = new Intent(PlayerProfileActivity.instance, PlayerHead2HeadActivity.class);
        head2headIntent.putExtra("player", activity.player);
        activity.startActivity(head2headIntent);
    }
}
