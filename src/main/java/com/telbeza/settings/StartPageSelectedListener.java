/*
 * Saves the start page when the settings spinner changes, parsing the selected entry's String key
 * into an int for AppSettingsActivity.setStartPage.
 */
package com.telbeza.settings;

import android.view.View;
import android.widget.AdapterView;

import java.util.AbstractMap;

class StartPageSelectedListener implements AdapterView.OnItemSelectedListener {

    final AppSettingsActivity activity;

    StartPageSelectedListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        // Items of any class other than exactly SimpleEntry are ignored and nothing is stored.
        if (object.getClass() == AbstractMap.SimpleEntry.class) {
            AbstractMap.SimpleEntry item = (AbstractMap.SimpleEntry) object;
            // Stays 0 if the key is not numeric, so 0, the "-" code, is saved in that case.
            int key = 0;
            try {
                key = Integer.parseInt((String) item.getKey());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            activity.setStartPage(key);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
