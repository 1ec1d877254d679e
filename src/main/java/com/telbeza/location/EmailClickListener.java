/*
 * Forwards a click to LocationContactActivity.openEmail, which rechecks the address before
 * building the send intent.
 */
package com.telbeza.location;

import android.view.View;

final class EmailClickListener implements View.OnClickListener
{
    final LocationContactActivity activity;

    EmailClickListener(LocationContactActivity locationContactActivity)
    {
        this.activity = locationContactActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openEmail(v);
    }
}
