package com.ixvovo.mmrmbase.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The device's location for a screen that orders things by distance: without the location
 * permission it asks for it and reports a refusal (the screen goes on without a location); with
 * it, the newest last known location of the device's providers (Android's LocationManager), or a
 * failure when there is none.
 */
public class LocationPermissionHelper {

    public static final int LOCATION_REQUEST_CODE = 1002;

    public interface LocationPermissionListener {
        void onRequestLocationSuccess(Location location);

        void onRequestLocationFailure();

        void onPermissionReject();
    }

    private final Activity mActivity;
    private final LocationPermissionListener mListener;

    private LocationPermissionHelper(Activity activity, LocationPermissionListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public static LocationPermissionHelper registerHelper(Activity activity, LocationPermissionListener listener) {
        return new LocationPermissionHelper(activity, listener);
    }

    public void startCheck() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
            mListener.onPermissionReject();
            return;
        }
        Location location = lastKnownLocation();
        if (location != null) {
            mListener.onRequestLocationSuccess(location);
        } else {
            mListener.onRequestLocationFailure();
        }
    }

    @SuppressWarnings("MissingPermission")
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
