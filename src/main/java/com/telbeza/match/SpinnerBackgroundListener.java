/*
 * Gives the spinner its bordered background whenever an item is selected; a cleared selection
 * changes nothing.
 */
package com.telbeza.match;

import android.view.View;
import android.widget.AdapterView;

import app.res.DrawableResources;

/**
 * Selection listener to reset the bordred background when selected<br>
 *
 */

class SpinnerBackgroundListener implements AdapterView.OnItemSelectedListener {
    final MatchEditActivity act;

    SpinnerBackgroundListener(MatchEditActivity activity) {
        act = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The background is set on the spinner itself, not on the selected row's view.
        parent.setBackgroundResource(DrawableResources.spinner_background_bordered);
    }
}
