package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's LatLng (play-services-maps is not served): a latitude and
 * longitude pair, with only the members the app uses.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Keeps both values as given; the Maps LatLng clamps latitude to ±90 and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
