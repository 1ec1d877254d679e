/*
 * Opens PlayerProfileMatchesActivity for the profile's player, passed as the "player" extra; the
 * intent is built from the static PlayerProfileActivity.instance but started through this
 * listener's activity.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

class PlayerMatchesClickListener implements View.OnClickListener
{
    final PlayerProfileActivity activity;

    PlayerMatchesClickListener(PlayerProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent matchesIntent = new Intent(PlayerProfileActivity.instance, PlayerProfileMatchesActivity.class);
        matchesIntent.putExtra("player", activity.player);
        activity.startActivity(matchesIntent);
    }
}
