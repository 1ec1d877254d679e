/*
 * Same behaviour as SearchActionClickListener: each click is forwarded to the club search
 * activity's btnSearch_Click with the clicked view.
 */
package com.telbeza.search;

import android.view.View;

class SearchButtonClickListener3 implements View.OnClickListener {

    final SearchOrganizationClubActivity activity;

    SearchButtonClickListener3(SearchOrganizationClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.btnSearch_Click(view);
    }
}
