/*
 * Dialog button handler that unsubscribes from a draw by starting TournamentUnsubscribeTask, which
 * reads the owner and the draw from this listener.
 */
package com.telbeza.myprofile;

import android.content.DialogInterface;

import com.telbeza.tournament.model.Draw;

class TournamentUnsubscribeDialogListener implements DialogInterface.OnClickListener{
    final MySubscriptionsActivity owner;
    final Draw draw;
    
    TournamentUnsubscribeDialogListener(MySubscriptionsActivity owner, Draw draw){
        this.owner = owner;
        this.draw = draw;
    }
    
    /**
     * The dialog and the button index are ignored, so any button this listener is attached to
     * starts the unsubscribe.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // run async for un-subscription
        new TournamentUnsubscribeTask(this).execute();
    }
}
