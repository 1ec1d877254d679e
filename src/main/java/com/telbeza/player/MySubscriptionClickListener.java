/*
 * Passes a click on to the hosting MySubscriptionsActivity, handing the clicked view's tag to its
 * unsubscribe dialog. Clicks whose context is any other class are ignored, and any exception is
 * printed instead of thrown.
 */
package com.telbeza.player;

import android.view.View;

import com.telbeza.myprofile.MySubscriptionsActivity;

public final class MySubscriptionClickListener implements View.OnClickListener {
    public void onClick(View view) {
        try {
            if (view.getContext().getClass() == MySubscriptionsActivity.class) {
                Object obj = view.getTag();
                MySubscriptionsActivity parentActivity = (MySubscriptionsActivity) view
                        .getContext();
                parentActivity.showUnsubscribeDialog(obj);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
