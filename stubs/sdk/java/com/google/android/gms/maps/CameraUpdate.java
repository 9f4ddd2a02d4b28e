// Stand-in for com.google.android.gms.maps.CameraUpdate of Google Maps (play-services-maps), which
// the registry does not serve: where the camera is to go.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move: the centre and zoom it leads to.
 */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
