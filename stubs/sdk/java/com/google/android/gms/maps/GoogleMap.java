// Stand-in for com.google.android.gms.maps.GoogleMap of Google Maps (play-services-maps), which the
// registry does not serve. Nothing is drawn and nothing is kept: addMarker makes the marker, and
// animateCamera tells its callback at once.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The map of a SupportMapFragment.
 */
public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final UiSettings uiSettings = new UiSettings();

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        return Marker.create(options);
    }

    public void clear() {
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }
}
