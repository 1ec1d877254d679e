/*
 * Handles a tap on the club overview's location by opening the location contact screen with the
 * club's location and the club itself, both read from the activity when the tap happens.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;

import com.telbeza.location.LocationContactActivity;

class ClubOverviewLocationClickListener implements View.OnClickListener {

    final ClubOverviewActivity activity;

    ClubOverviewLocationClickListener(ClubOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent activityIntent = new Intent(this.activity.self, LocationContactActivity.class);
        activityIntent.putExtra("location", activity.club.getLocation());
        activityIntent.putExtra("club", activity.club);
        this.activity.startActivity(activityIntent);
    }
}
