package geo;

import com.google.android.gms.maps.model.LatLng;

/**
 * Spherical-earth destination point from a start, a distance and a bearing.
 */
public class GeoMath {

    /**
     * Mean earth radius in meters.
     */
    private static final double EARTH_RADIUS = 6371009;

    /**
     * @param brng bearing in degrees
     * @param dist distance in meters
     */
    public static LatLng computeDestination(LatLng p1, double dist, double brng) {
        // p1 is the start point in Latitude/Longitude,
        // dist the distance traveled in meters, θ the bearing of the direction
        double lat1 = Math.toRadians(p1.latitude);
        double lng1 = Math.toRadians(p1.longitude);
        // Angular distance in radians.
        double rng = dist / EARTH_RADIUS;
        double sinH = Math.sin(rng);
        double cosH = Math.cos(rng);
        double sinLat1 = Math.sin(lat1);
        double cosLat1 = Math.cos(lat1);
        double θ = Math.toRadians(brng);

        double sinHCosLat1 = sinH * cosLat1;
        double sinLat2 = cosH * sinLat1 + Math.cos(θ) * sinHCosLat1;
        double lat2 = Math.asin(sinLat2);
        // The longitude is not wrapped here and may fall outside -180 to 180 before LatLng gets
        // it.
        double lng2 = lng1 + Math.atan2(sinHCosLat1 * Math.sin(θ), cosH - sinLat1 * sinLat2);
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }
}
