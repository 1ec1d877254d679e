/*
 * Ends the owner fragment's activity on any click of the view this listener is set on; nothing is
 * saved or returned on the way out.
 */
package com.telbeza.matchEdit;

import android.view.View;

class AddPlayerFinishClickListener implements View.OnClickListener{
    final AddPlayerActivity.SelectPlayerFragment owner;

    AddPlayerFinishClickListener(AddPlayerActivity.SelectPlayerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
