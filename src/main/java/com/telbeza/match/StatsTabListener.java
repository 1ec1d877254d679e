/*
 * Routes tab radio-button changes to the activity, showing either statistics or charts, and
 * ignores any other checked ID.
 */
package com.telbeza.match;

import android.widget.RadioGroup;

import app.res.ViewIds;

class StatsTabListener implements RadioGroup.OnCheckedChangeListener {
    final MatchStatisticsActivity activity;

    StatsTabListener(MatchStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == ViewIds.gotoStats)
            activity.showStatistics();
        else if (checkedId == ViewIds.gotoGraphs)
            activity.showCharts();
    }
}
