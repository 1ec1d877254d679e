/*
 * Opens the activity's sliding layer when the watched view gains focus; losing focus leaves the
 * layer as it is.
 */
package com.telbeza.search;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final SearchOrganizationClubActivity activity;

    SearchFocusChangeListener(SearchOrganizationClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.slider.openLayer(true);
        }

    }
}
