// Stand-in for com.google.android.gms.maps.CameraUpdateFactory of Google Maps (play-services-maps),
// which the registry does not serve.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Camera moves to a point and zoom, or onto a box (centred on it, zoomed so its longitude span
 * fits the width in pixels, 256 pixels a world at zoom 0).
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        double span = Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude);
        double zoom = Math.log(Math.max(1, width - 2 * padding) * 360.0 / (256.0 * span)) / Math.log(2);
        return new CameraUpdate(bounds.getCenter(), (float) Math.max(0, Math.min(21, zoom)));
    }
}
