package com.telbeza.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {

    final SearchOrganizationClubActivity activity;
    final Context context;

    LocationSettingsListener(SearchOrganizationClubActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Opens the system location settings from the given context. The GPS toggle is left unchanged,
     * unlike the dismiss button, which unchecks it.
     */
    public void onClick(final DialogInterface dialog, final int id2) {
        // if this button is clicked, open
        // GPS settings so that user can change
        // settings
        context.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
