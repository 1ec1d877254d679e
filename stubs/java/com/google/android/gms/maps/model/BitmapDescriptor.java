/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, not served
 * here): names the image of a marker. This stand-in keeps the drawable resource id.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
