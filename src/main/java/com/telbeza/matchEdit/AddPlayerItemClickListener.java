package com.telbeza.matchEdit;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.app.n;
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
        if(selPlayer != null && selPlayer.getClass() == Player.class){
            Player player = (Player)selPlayer;

            n.a_2 alertBuilder = new n.a_2(owner.activity);
            boolean existingPlayer = false;
            if(owner.subMatch != null && owner.subMatch.getMatch() != null && owner.tournament != null) {
                if (owner.clubTeam.getTeamId()==owner.subMatch.getMatch().getTeam1().getTeamId())
                    existingPlayer = owner.subMatch.getMatch().isReversed() ? owner.subMatch.getMatch().getTeam2().getPlayers().contains(player) : owner.subMatch.getMatch().getTeam1().getPlayers().contains(player);
                else if (owner.clubTeam.getTeamId()==owner.subMatch.getMatch().getTeam2().getTeamId())
                    existingPlayer = owner.subMatch.getMatch().isReversed() ? owner.subMatch.getMatch().getTeam1().getPlayers().contains(player) : owner.subMatch.getMatch().getTeam2().getPlayers().contains(player);
            }
            if (existingPlayer) {
                alertBuilder.b(owner.activity.getString(StringIds.add));
                alertBuilder.a(String.format(owner.activity.getString(StringIds.addXalreadyInTeamX), player.getDisplayName(),owner.clubTeam.getName()));
                alertBuilder.a(owner.activity.getString(StringIds.ok), null);

            } else {

                alertBuilder.b(owner.activity.getString(StringIds.add));
                alertBuilder.a(String.format(owner.activity.getString(StringIds.addXtoX), player.getDisplayName(),owner.clubTeam.getName()));
                alertBuilder.c(owner.activity.getString(StringIds.yes), new AddPlayerConfirmListener(this,player));
                alertBuilder.a(owner.activity.getString(StringIds.no), null);
            }

            alertBuilder.c();
        }

    }
}
