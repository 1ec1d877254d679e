/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, not served here). The
 * map renderer is not rebuilt: this map keeps its markers and camera and shows them as plain text
 * in the view of its SupportMapFragment.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GoogleMap {

    private final TextView view;
    private final UiSettings uiSettings = new UiSettings(this);
    private final List<Marker> markers = new ArrayList<>();
    private int mapType = 1;
    private boolean myLocationEnabled;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2.0f;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
        render();
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only a flag here; the library throws a SecurityException if the app lacks location
        // permission.
        myLocationEnabled = enabled;
        render();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        render();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            cameraZoom = Math.max(2.0f, Math.min(21.0f, update.zoom));
        }
        render();
    }

    /** The stand-in has nothing to animate: the camera goes straight to its new place. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Writes the map's state into its view. */
    void render() {
        StringBuilder text = new StringBuilder();
        text.append(String.format(Locale.US, "map type %d, zoom %.1f, centre %.5f, %.5f",
                mapType, cameraZoom, cameraTarget.latitude, cameraTarget.longitude));
        if (myLocationEnabled) {
            text.append(", my location");
        }
        if (uiSettings.zoomControlsEnabled) {
            text.append(", zoom controls");
        }
        for (Marker marker : markers) {
            text.append('\n').append(String.format(Locale.US, "%.5f, %.5f", marker.getPosition().latitude,
                    marker.getPosition().longitude));
            if (marker.getTitle() != null && marker.getTitle().length() > 0) {
                text.append(' ').append(marker.getTitle());
            }
            if (marker.getSnippet() != null && marker.getSnippet().length() > 0) {
                text.append(" - ").append(marker.getSnippet());
            }
        }
        view.setText(text);
    }
}
