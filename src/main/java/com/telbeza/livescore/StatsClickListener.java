/*
 * Forwards each click on the stats tab button to the activity's tabClick, passing the clicked view
 * on unchanged.
 */
package com.telbeza.livescore;

import android.view.View;

/**
 * Stats tab of the court screen; tabClick picks the section by the button id.
 */
class StatsClickListener implements View.OnClickListener {
  final LivescoreFieldActivity activity;

  StatsClickListener(LivescoreFieldActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.tabClick(v);
  }
};
