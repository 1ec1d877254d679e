/*
 * Forwards each click on the overview tab button to the activity's tabClick, passing the clicked
 * view on unchanged.
 */
package com.telbeza.livescore;

import android.view.View;

/**
 * Overview tab of the court screen; tabClick picks the section by the button id.
 */
class OverviewClickListener implements View.OnClickListener {
  final LivescoreFieldActivity activity;

  OverviewClickListener(LivescoreFieldActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.tabClick(v);
  }
};
