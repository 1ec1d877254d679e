/*
 * Forwards a click to LocationContactActivity.openShare, which sends the location's name, address
 * and phone as plain text.
 */
package com.telbeza.location;

import android.view.View;

final class ShareClickListener implements View.OnClickListener
{
    final LocationContactActivity activity;

    ShareClickListener(LocationContactActivity locationContactActivity)
    {
        this.activity = locationContactActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openShare(v);
    }
}
