/*
 * Switches tournament search between GPS and manual location when the toggle changes. It records
 * the choice in the search parameters, starts or stops location updates, enables or disables the
 * city, postal code and country inputs, and dims them or restores full opacity.
 */
package com.telbeza.search;

import android.view.animation.AlphaAnimation;
import android.widget.CompoundButton;

class TournamentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SearchTournamentsActivity activity;

    TournamentCheckedChangeListener(SearchTournamentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        activity.searchParams.setUseLocation(isChecked);
        AlphaAnimation alpha;
        if (isChecked) {
            // use gps location, disable manual location fields
            activity.checkGpsEnabled();
            activity.startLocationUpdates();
            activity.cityField.setEnabled(false);
            activity.postalCodeField.setEnabled(false);
            activity.countrySpinner.setEnabled(false);
            // Start and end alpha are equal, so nothing fades; with fill-after set below, the
            // disabled fields simply stay at 0.6 opacity until the toggle changes again.
            alpha = new AlphaAnimation(0.6F, 0.6F);
        } else {
            // stop gps location, enable manual location fields
            activity.stopLocationUpdates();
            activity.cityField.setEnabled(true);
            activity.postalCodeField.setEnabled(true);
            activity.countrySpinner.setEnabled(true);
            // Same trick in reverse: holding alpha at 1 undoes the 0.6 dimming left by an earlier
            // checked state.
            alpha = new AlphaAnimation(1F, 1F);
        }
        alpha.setDuration(1500);
        alpha.setFillAfter(true);


        activity.cityField.startAnimation(alpha);
        activity.postalCodeField.startAnimation(alpha);
        activity.countrySpinner.startAnimation(alpha);
    }
}
