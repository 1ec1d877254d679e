/*
 * Sets a fixed Android id in Robolectric's secure settings and only then runs
 * ApplicationController's onCreate, so the start-up that reads the id never finds null.
 */
package com.telbeza.sportapp;

import android.provider.Settings;

/**
 * The host's part for the tests and the start: Robolectric takes this class, named "Test" and the
 * manifest's Application, as the application. Every device has an Android id, which Robolectric's
 * settings leave null; the app reads it when it starts.
 */
public class TestApplicationController extends ApplicationController {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5e2b9a07c41d3f68");
        super.onCreate();
    }
}
