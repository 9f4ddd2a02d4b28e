// Stand-in for com.google.android.gms.maps.OnMapReadyCallback of Google Maps (play-services-maps),
// which the registry does not serve.
package com.google.android.gms.maps;

/**
 * Told when the map can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
