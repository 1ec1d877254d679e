/*
 * Handles a click in the confirmation dialog for a chosen player; the which argument is not
 * checked, so any button click gets here. A player with neither an id nor a code produces an error
 * message. Otherwise AddPlayerTask starts on the owning SelectPlayerFragment with the id, the code
 * and the club team's id as strings.
 */
package com.telbeza.matchEdit;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import app.res.StringIds;

import com.telbeza.player.Player;

/**
 * Confirm a player is added to the team.
 */
class ConfirmPlayerListener implements DialogInterface.OnClickListener {
    final AddPlayerItemClickListener fragment;
    final Player player;

    ConfirmPlayerListener (final AddPlayerItemClickListener f, final Player p) {
        fragment = f;
        player = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // A player is rejected only when both identifiers are missing. xtpId 0 with code "AB1" is
        // accepted, and AddPlayerTask then sends playerId 0 with "AB1" as the query.
        if (player.getXtpId() == 0 && TextUtils.isEmpty(player.getPlayerCode())) {
            // invalid player
            fragment.owner.activity.showMessage(fragment.owner.activity.getString(StringIds.generalError));
            Log.e(AddPlayerActivity.TAG, "no or invalid player selected");
        } else
            // add the player to the team
            fragment.owner.new AddPlayerTask().execute("" + player.getXtpId(), player.getPlayerCode(),
                    "" + fragment.owner.clubTeam.getTeamId());
    }
}
