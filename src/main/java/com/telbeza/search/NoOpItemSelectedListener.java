/*
 * Both selection callbacks have empty bodies, so picking or clearing an item in a spinner this is
 * attached to changes nothing in the club search activity.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final SearchOrganizationClubActivity activity;

    NoOpItemSelectedListener(SearchOrganizationClubActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
