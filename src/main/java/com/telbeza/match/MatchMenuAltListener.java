package com.telbeza.match;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

/**
 * Listener implementation to the menu of the edit match screen (second team)<br>
 *
 */
class MatchMenuAltListener implements PopupMenu.OnMenuItemClickListener {
    final MatchEditActivity act;

    MatchMenuAltListener(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 101:
                // opens the team match of the sub match, as the first team's menu does
                try {
                    MatchEditActivity.instance.startMatch(MatchEditActivity.instance.tournament, MatchEditActivity.instance.subMatch.getMatchContext(), null);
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
