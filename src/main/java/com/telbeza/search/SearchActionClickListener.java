/*
 * Sends each click on its view to btnSearch_Click of the club search activity, passing the clicked
 * view along unchanged.
 */
package com.telbeza.search;

import android.view.View;

class SearchActionClickListener implements View.OnClickListener {

    final SearchOrganizationClubActivity activity;

    SearchActionClickListener(SearchOrganizationClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.btnSearch_Click(view);
    }
}
