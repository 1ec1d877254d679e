/*
 * Forwards a click to LocationContactActivity.openWWW, which re-prefixes and re-validates the
 * website before opening it.
 */
package com.telbeza.location;

import android.view.View;

final class WebsiteClickListener implements View.OnClickListener
{
    final LocationContactActivity activity;

    WebsiteClickListener(LocationContactActivity locationContactActivity)
    {
        this.activity = locationContactActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openWWW(v);
    }
}
