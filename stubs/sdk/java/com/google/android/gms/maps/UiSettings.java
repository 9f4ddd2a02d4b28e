// Stand-in for com.google.android.gms.maps.UiSettings of Google Maps (play-services-maps), which the
// registry does not serve: the map's controls, which draw nothing.
package com.google.android.gms.maps;

/**
 * The zoom controls, my-location button and compass switches.
 */
public final class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
