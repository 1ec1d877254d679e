/*
 * Posted to the UI thread when there are no matches: hides the list and shows the no-results text.
 */
package com.telbeza.livescore;

import android.view.View;

class NoResultsRunnable implements Runnable
{
  final LivescoreActivity activity;

  NoResultsRunnable(LivescoreActivity activity)
  {
    this.activity = activity;
  }


  @Override
  public void run()
  {
    activity.listView.setVisibility(View.GONE);
    activity.noResultsView2.setVisibility(View.VISIBLE);
  }
};
