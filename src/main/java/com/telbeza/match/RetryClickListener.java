package com.telbeza.match;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final TeamMatchActivity activity;
    final MatchComment match;

    RetryClickListener(TeamMatchActivity _activity, MatchComment _match) {
        activity = _activity;
        match = _match;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs the activity's inner SaveMatchTask, which deletes the comment this listener was built with.
        activity.new SaveMatchTask().execute(match);
    }
}
