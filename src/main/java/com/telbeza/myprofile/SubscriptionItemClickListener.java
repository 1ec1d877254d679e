/*
 * Opens a tapped subscription according to its exact class: a Draw starts its draw screen with the
 * draw's own tournament, a Player opens the player view, and anything else is ignored.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;
import com.telbeza.tournament.model.Draw;

class SubscriptionItemClickListener implements AdapterView.OnItemClickListener{
    final MySubscriptionsActivity activity;
    
    SubscriptionItemClickListener(MySubscriptionsActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // get clicked item
        Object selSubscription = parent.getItemAtPosition(position);
        if(selSubscription.getClass() == Draw.class){
            // handle draw click
            Draw draw = (Draw)selSubscription;
            activity.startDraw(draw.getTournament(), draw);
        } else if(selSubscription.getClass() == Player.class){
            // handle player click
            activity.openPlayer((Player) selSubscription);
        }
    }
}
