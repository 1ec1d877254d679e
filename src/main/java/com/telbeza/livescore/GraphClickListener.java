/*
 * Forwards each click on the graph tab button to the activity's tabClick, passing the clicked view
 * on unchanged.
 */
package com.telbeza.livescore;

import android.view.View;

/**
 * Graph tab of the court screen; tabClick picks the section by the button id.
 */
class GraphClickListener implements View.OnClickListener {
  final LivescoreFieldActivity activity;

  GraphClickListener(LivescoreFieldActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.tabClick(v);
  }
};
