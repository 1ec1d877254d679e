/*
 * Answers a tap on a listed player by asking before that player is added to the owner's club team.
 * It reads the tapped item and checks whether the player already belongs to one of the sub-match's
 * two teams. It then shows either a dialog that only informs or a yes/no dialog whose yes button
 * hands the player to ConfirmPlayerListener. All state comes from the owner fragment: activity,
 * subMatch, tournament and clubTeam.
 */
package com.telbeza.matchEdit;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.res.StringIds;
import com.telbeza.player.Player;

/**
 * Click listener for player item, this triggers the confirmation dialog
 */
class AddPlayerItemClickListener implements AdapterView.OnItemClickListener {
    final AddPlayerActivity.SelectPlayerFragment owner;

    AddPlayerItemClickListener(AddPlayerActivity.SelectPlayerFragment owner){
        this.owner = owner;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // get player
        Object selPlayer = parent.getItemAtPosition(position);
        // Only exact Player instances are handled; null items and any other class, subclasses
        // included, are ignored silently.
        if(selPlayer != null && selPlayer.getClass() == Player.class){
            Player player = (Player)selPlayer;

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(owner.activity);
            boolean existingPlayer = false;
            // The duplicate check runs only when the sub-match, its context and the tournament are
            // all present; otherwise existingPlayer stays false and the add dialog appears.
            if(owner.subMatch != null && owner.subMatch.getMatchContext() != null && owner.tournament != null) {
                // The roster searched depends on getHasStats: with stats the opposite team's
                // players are checked, without stats the same team's. If clubTeam's id matches
                // neither side, no check is made.
                if (owner.clubTeam.getTeamId()==owner.subMatch.getMatchContext().getHomeClubTeam().getTeamId())
                    existingPlayer = owner.subMatch.getMatchContext().getHasStats() ? owner.subMatch.getMatchContext().getAwayClubTeam().getPlayers().contains(player) : owner.subMatch.getMatchContext().getHomeClubTeam().getPlayers().contains(player);
                else if (owner.clubTeam.getTeamId()==owner.subMatch.getMatchContext().getAwayClubTeam().getTeamId())
                    existingPlayer = owner.subMatch.getMatchContext().getHasStats() ? owner.subMatch.getMatchContext().getHomeClubTeam().getPlayers().contains(player) : owner.subMatch.getMatchContext().getAwayClubTeam().getPlayers().contains(player);
            }
            if (existingPlayer) {
                alertBuilder.setTitle(owner.activity.getString(StringIds.add));
                alertBuilder.setMessage(String.format(owner.activity.getString(StringIds.addXalreadyInTeamX), player.getDisplayName(),owner.clubTeam.getName()));
                // Only a dismiss button is offered, so a player already found cannot be added
                // again from this dialog.
                alertBuilder.setNegativeButton(owner.activity.getString(StringIds.ok), null);

            } else {

                alertBuilder.setTitle(owner.activity.getString(StringIds.add));
                alertBuilder.setMessage(String.format(owner.activity.getString(StringIds.addXtoX), player.getDisplayName(),owner.clubTeam.getName()));
                // The actual adding is left to ConfirmPlayerListener, which receives this listener
                // and the chosen player.
                alertBuilder.setPositiveButton(owner.activity.getString(StringIds.yes), new ConfirmPlayerListener(this,player));
                alertBuilder.setNegativeButton(owner.activity.getString(StringIds.no), null);
            }

            alertBuilder.show();
        }

    }
}
