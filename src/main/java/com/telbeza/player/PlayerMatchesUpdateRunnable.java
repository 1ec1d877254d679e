/*
 * Replaces the adapter's contents with the activity's matches list, then dismisses the progress
 * dialog and refreshes the list view.
 */
package com.telbeza.player;

class PlayerMatchesUpdateRunnable implements Runnable {
    final PlayerMatchesActivity activity;

    PlayerMatchesUpdateRunnable(PlayerMatchesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null or empty matches list leaves the adapter's earlier rows untouched. The progress
        // dialog is still dismissed below.
        if (activity.matches != null) {
            if (activity.matches.size() > 0) {
                activity.adapter.notifyDataSetChanged();
                activity.adapter.clear();
                for (int len = 0; len < activity.matches.size(); len++) {
                    activity.adapter.add(activity.matches.get(len));
                }
            }
        }
        activity.progressDialog.dismiss();
        activity.adapter.notifyDataSetChanged();
    }
}
