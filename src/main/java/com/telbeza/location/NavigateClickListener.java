/*
 * Forwards a click to LocationContactActivity.openNavigate; it is attached only when the location
 * has usable coordinates.
 */
package com.telbeza.location;

import android.view.View;

final class NavigateClickListener implements View.OnClickListener
{
    final LocationContactActivity activity;

    NavigateClickListener(LocationContactActivity locationContactActivity)
    {
        this.activity = locationContactActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openNavigate(v);
    }
}
