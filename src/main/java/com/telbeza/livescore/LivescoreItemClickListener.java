/*
 * Opens LivescoreFieldActivity for the tapped row, passing the tournament, this screen's loader
 * and the row position.
 */
package com.telbeza.livescore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LivescoreItemClickListener implements AdapterView.OnItemClickListener {
  final LivescoreActivity activity;

  LivescoreItemClickListener(LivescoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> av, View v, int position, long id) {
    Intent startFieldScoreIntent = new Intent(activity, LivescoreFieldActivity.class);
    startFieldScoreIntent.putExtra("tournament", activity.tournament);
    // The loader goes into the intent as a Serializable, so its static fields (matches, context,
    // court filter) are not part of what is sent.
    startFieldScoreIntent.putExtra("liveScore", activity.liveScore2);
    // Rows follow the order of C elements in the all-courts feed, so position 2 means the third
    // court element.
    startFieldScoreIntent.putExtra("CourtNumber", position);
    activity.startActivity(startFieldScoreIntent);
  }
};
