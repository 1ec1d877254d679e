/*
 * Posted to the UI thread when matches exist: hides the no-results text and shows the list, the
 * reverse of NoResultsRunnable.
 */
package com.telbeza.livescore;

import android.view.View;

class ShowListRunnable implements Runnable
{
  final LivescoreActivity activity;

  ShowListRunnable(LivescoreActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    activity.noResultsView2.setVisibility(View.GONE);
    activity.listView.setVisibility(View.VISIBLE);
  }
};
