// Stand-in for com.google.android.gms.maps.model.LatLng of Google Maps (play-services-maps), which
// the registry does not serve: a latitude and longitude in degrees.
package com.google.android.gms.maps.model;

/**
 * A point on the map; the latitude is clamped to -90..90 and the longitude wrapped to -180..180.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.longitude = (longitude >= -180.0 && longitude < 180.0) ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
