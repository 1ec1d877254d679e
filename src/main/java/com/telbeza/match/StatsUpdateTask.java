/*
 * Runs on the UI thread after loading. When data exists it shows the statistics panel with totals
 * selected; otherwise it shows a no-results message. In both cases it then dismisses any progress
 * dialog that is showing.
 */
package com.telbeza.match;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.res.ViewIds;

import com.telbeza.sportapp.ApplicationController;

class StatsUpdateTask implements Runnable {

    final MatchStatisticsActivity activity;

    StatsUpdateTask(MatchStatisticsActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        LinearLayout statsView;
        boolean hasSets;
        activity.hideSpinner();
        // Modes above 0 need at least one parsed set, while mode 0 also needs at least one game in
        // the first set.
        if (ApplicationController.getAppConfig().getScoringMode() > 0)
            hasSets = activity.match3.getMatchSets().size() > 0;
        else
            hasSets = activity.match3.getMatchSets().size() > 0 && ((SetResult) activity.match3.getMatchSets().get(0)).getGames().size() > 0;
        if (hasSets) {
            ((LinearLayout) activity.activity.findViewById(ViewIds.stats)).setVisibility(LinearLayout.VISIBLE);
            // showStatistics redraws the remembered game first, and selecting the totals button
            // next replaces that view and resets selectedSet from the button's tag.
            activity.showStatistics();
            RadioButton btnTotals = (RadioButton) activity.activity.findViewById(ViewIds.setTotals);
            activity.setClicked(btnTotals);
        } else {
            statsView = (LinearLayout) activity.activity.findViewById(ViewIds.stats);
            statsView.setVisibility(LinearLayout.GONE);
            ((TextView) activity.activity.findViewById(ViewIds.noresults)).setVisibility(TextView.VISIBLE);
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }
}
