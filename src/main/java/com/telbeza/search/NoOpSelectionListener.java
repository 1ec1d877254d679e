/*
 * Accepts spinner selection events and does nothing with them: onItemSelected and
 * onNothingSelected are both empty, so selection has no side effects.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

class NoOpSelectionListener implements AdapterView.OnItemSelectedListener {

    final SearchOrganizationClubActivity activity;

    NoOpSelectionListener(SearchOrganizationClubActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
