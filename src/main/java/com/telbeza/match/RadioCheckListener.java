/*
 * Passes each check change in the set radio group to setClicked, with the view of the newly
 * checked button.
 */
package com.telbeza.match;

import android.widget.RadioGroup;

class RadioCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    final MatchStatisticsActivity activity;

    RadioCheckListener(MatchStatisticsActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        activity.setClicked(activity.findViewById(i));
    }
}
