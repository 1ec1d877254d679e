/*
 * Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps, not served here): the
 * on-map controls of a GoogleMap. The stand-in map has no controls to draw; it keeps the setting.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private final GoogleMap map;
    boolean zoomControlsEnabled;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        map.render();
    }
}
