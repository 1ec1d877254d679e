/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps, not
 * served here): builds marker images.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** An image read from a drawable resource of the app. */
    public static BitmapDescriptor fromResource(int resourceId) {
        // Needs no Maps initialisation here, unlike the library's factory.
        return new BitmapDescriptor(resourceId);
    }
}
