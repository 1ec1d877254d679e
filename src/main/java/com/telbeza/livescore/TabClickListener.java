/*
 * Click handler for one set tab of LivescoreFieldActivity: stores the tab index as the selected
 * set, gives the clicked view the selected background, and redraws whichever pane is visible.
 */
package com.telbeza.livescore;

import android.view.View;

import app.res.DrawableResources;

class TabClickListener implements View.OnClickListener    {
  final LivescoreFieldActivity activity;
  final int tabIndex;

  TabClickListener(LivescoreFieldActivity activity, int i)
  {
    this.activity = activity;
    this.tabIndex = i;
  }

  @Override
  public void onClick(View v)
  {
    activity.selectedSet = tabIndex;

    v.setBackgroundResource(DrawableResources.tab_bg_selected);
    // The graph pane is checked first, so it wins if both are visible; if neither is visible, only
    // the selection is stored.
    if (activity.graphLayout.getVisibility() == View.VISIBLE) {
      activity.go2Graph(v);
    }
    else if (activity.statsLayout.getVisibility() == View.VISIBLE) {
      activity.go2Stats(v);
    }
  }
};
