/*
 * Opens the contact screen for a club tapped in the search results list, handing the club and its
 * location to LocationContactActivity as intent extras.
 */
package com.telbeza.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;
import com.telbeza.location.LocationContactActivity;

class ClubItemClickListener2 implements AdapterView.OnItemClickListener {

    final SearchOrganizationClubActivity activity;

    ClubItemClickListener2(SearchOrganizationClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        // The class must match exactly, so subclasses of Club and any other item type are ignored
        // and the tap does nothing.
        if (object.getClass() == Club.class) {
            Club club = (Club) object;
            Intent intent = new Intent(activity.activity, LocationContactActivity.class);
            intent.putExtra("location", club.getLocation());
            intent.putExtra("club", club);
            activity.startActivity(intent);
        }
    }
}
