package com.telbeza.match;

import android.support.v7.widget.ca;
import android.view.MenuItem;

/**
 * Listener implementation to the menu of the edit match screen (second team)<br>
 *
 */
class MatchMenuAltListener implements ca.b_2 {
    final MatchEditActivity act;

    MatchMenuAltListener(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 101:
                // starts the other match variant than the first team's menu
                try {
                    // A match with stats starts its plain variant here, and one without stats
                    // starts its stats variant.
                    if (MatchEditActivity.instance.subMatch.getTeamMatch().getHasStats())
                        MatchEditActivity.instance.startMatch(MatchEditActivity.instance.tournament, MatchEditActivity.instance.subMatch.getTeamMatch().getPlainMatch(), null);
                    else
                        MatchEditActivity.instance.startMatch(MatchEditActivity.instance.tournament, MatchEditActivity.instance.subMatch.getTeamMatch().getStatsMatch(), null);
                } catch (Exception ex) {
                    // Failures are only printed; no error is shown to the user.
                    ex.printStackTrace();
                }
                break;
            case 201:
                act.openAddPlayerSecondTeam();
                break;
        }
        // Returns false for every item, including those handled above.
        return false;
    }
}
