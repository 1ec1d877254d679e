/*
 * Dialog button handler that unfollows a player by starting PlayerUnfollowTask, which reads the
 * owner and the player from this listener.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.player.Player;

class PlayerUnfollowDialogListener implements DialogInterface.OnClickListener{
    final MySubscriptionsActivity owner;
    final Player player;
    
    PlayerUnfollowDialogListener(MySubscriptionsActivity owner, Player player){
        this.owner = owner;
        this.player = player;
    }
    
    /**
     * The dialog and the button index are ignored, so any button this listener is attached to
     * starts the unfollow.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // run async for un-subscription
        new PlayerUnfollowTask(this).execute();
    }
}
