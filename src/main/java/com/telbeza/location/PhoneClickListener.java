/*
 * Forwards a click to LocationContactActivity.openPhone; it is attached only when the phone number
 * passes CommonUtils.isPhoneNumber.
 */
package com.telbeza.location;

import android.view.View;

final class PhoneClickListener implements View.OnClickListener
{
    final LocationContactActivity activity;

    PhoneClickListener(LocationContactActivity locationContactActivity)
    {
        this.activity = locationContactActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openPhone(v);
    }
}
