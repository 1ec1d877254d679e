/*
 * Opens the player's matches in the tournament chosen from the tournaments list.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.Tournament;

class PlayerTournamentsItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerProfileTournamentsActivity activity;

    PlayerTournamentsItemClickListener(PlayerProfileTournamentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object listviewObject= parent.getItemAtPosition(position);

        // Rows whose class is not exactly Tournament are ignored.
        if (listviewObject.getClass()== Tournament.class){
            Tournament tournament = (Tournament) listviewObject;

            // Nothing happens without a player. The tournament player id is set on the player
            // before the intent is built, so the "player" extra carries the id for this
            // tournament.
            if(activity.player !=null){
                activity.player.setTournamentPlayerId(tournament.getTournamentPlayerId());
	            this.activity.startActivity(new Intent(this.activity, PlayerMatchesActivity.class).putExtra("tournament", tournament).putExtra("player", this.activity.player));
            }

        }
    }
}
