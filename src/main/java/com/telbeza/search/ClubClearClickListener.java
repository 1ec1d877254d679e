/*
 * Forwards each click on its view to the club search activity's btnClear_Click, passing the
 * clicked view unchanged.
 */
package com.telbeza.search;

import android.view.View;

class ClubClearClickListener implements View.OnClickListener {

    final SearchOrganizationClubActivity activity;

    ClubClearClickListener(SearchOrganizationClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.btnClear_Click(view);
    }
}
