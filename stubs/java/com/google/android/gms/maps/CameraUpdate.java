/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps, not served here):
 * a change of the camera, made by CameraUpdateFactory and applied by GoogleMap.moveCamera or
 * animateCamera. Either part may be absent (null): it then leaves that part of the camera as is.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
