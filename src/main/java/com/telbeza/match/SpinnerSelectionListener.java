/*
 * Opens an add player screen when the spinner's selected item is a SpinnerOption with id 1001
 * (first team) or 1002 (second team); any other selection does nothing.
 */
package com.telbeza.match;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.common.SpinnerOption;

/**
 * Selection listener to open the add player activity when selected<br>
 *
 */

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final MatchEditActivity act;

    SpinnerSelectionListener(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // open the add player activity for this team
        Object item = parent.getAdapter().getItem(position);
        // Exact class comparison, so subclasses of SpinnerOption are ignored.
        if (item.getClass() == SpinnerOption.class) {
            SpinnerOption option = (SpinnerOption) item;
            if (option.getId() == 1001) {
                act.openAddPlayerFirstTeam();
            } else if (option.getId() == 1002) {
                act.openAddPlayerSecondTeam();
            }
        }
    }
}
