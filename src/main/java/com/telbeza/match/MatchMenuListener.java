package com.telbeza.match;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import app.res.StringIds;

/**
 * Listener implementation to the menu of the edit match screen<br>
 *
 */
class MatchMenuListener implements PopupMenu.OnMenuItemClickListener {
    final MatchEditActivity act;

    MatchMenuListener(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Item 101 opens the team match of the sub match; 201 opens the add player screen for the
        // first team.
        switch (item.getItemId()) {
            case 101:
                // Any failure while starting the match is printed and shown as the generalError
                // message.
                try {
                    MatchEditActivity.instance.startMatch(MatchEditActivity.instance.tournament, MatchEditActivity.instance.subMatch.getMatchContext(), null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    act.showError(MatchEditActivity.instance.getString(StringIds.generalError));
                }
                break;
            case 201:
                act.openAddPlayerFirstTeam();
                break;
        }
        // Returns false for every item, including those handled above.
        return false;
    }
}
