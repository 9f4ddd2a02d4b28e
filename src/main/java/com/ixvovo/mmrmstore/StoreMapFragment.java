package com.ixvovo.mmrmstore;

import util.ScreenUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import app.permission.ColorUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;

import geo.GeoMath;

import marker.MarkerHolder;
import marker.MarkerIconFactory;

import cache.MarkerCache;

import maps.CameraUpdates;
import maps.GoogleMapWrapper;
import maps.MapFragmentBase;

import stream.ListStream;
import theme.ThemeManager;

import java.util.List;

/**
 * Map of store markers with one selected store at a time. The markers are tracked in markerCache,
 * keyed by store id.
 */
public class StoreMapFragment extends MapFragmentBase {

    public Context context;
    public GoogleMapWrapper map;
    public MapEventListener listener;
    public MarkerCache<MarkerHolder> markerCache = new MarkerCache<>();
    public Location userLocation;
    public boolean mapReady;
    public Integer selectedStoreId;

    /**
     * This is the marker click handler registered in onMapReady.
     */
    public GoogleMapWrapper.MarkerClickListener onMapReadyCallback = StoreMapFragment.this::onMarkerBitmapReady;

    public static MapEventListener getListener(StoreMapFragment fragment) {
        return fragment.listener;
    }

    public static Integer getSelectedStoreId(StoreMapFragment fragment) {
        return fragment.selectedStoreId;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMapAsync(this::onMapReady);
    }

    private void zoomToRadius(final LatLng center, final int radiusMeters) {
        // The screen width serves as both width and height of the bounds viewport, with no
        // padding.
        int px = ScreenUtils.getScreenWidth((Activity) context);

        // The points lie radius meters north, east, south and west of the center, so the whole
        // circle fits. A 1000 m radius gives a box about 2 km across.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(GeoMath.computeDestination(center, radiusMeters, 0D))
                .include(GeoMath.computeDestination(center, radiusMeters, 90D))
                .include(GeoMath.computeDestination(center, radiusMeters, 180D))
                .include(GeoMath.computeDestination(center, radiusMeters, 270D))
                .build();
        if (bounds != null) {
            map.moveCamera(CameraUpdates.newLatLngBounds(bounds, px, px, 0));
        }
    }

    private void onMapReady(GoogleMapWrapper map) {
        this.map = map;
        mapReady = true;
        // A listener set after this point never receives onReset.
        if (listener != null) {
            listener.onReset();
        }

        this.map.getUiSettings().setZoomControlsEnabled(true);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
        this.map.animateCamera(CameraUpdates.newLatLngZoom(new LatLng(23.972, 120.9777), 7), 800, null);
        this.map.setOnMarkerClickListener(onMapReadyCallback);
    }

    /**
     * Handles a marker click: restores the previously selected marker and highlights the clicked one.
     */
    private boolean onMarkerBitmapReady(MarkerHolder marker) {
        final MarkerHolder previousSelected = markerCache.get(selectedStoreId);
        StoreListData markerData = (StoreListData) marker.getTag();
        StoreListData prevData = previousSelected != null ? (StoreListData) previousSelected.getTag() : null;

        // Reset previous selected marker
        if (prevData != null) {
            ImageHelper.loadStoreMapPinBitmap(context,
                    prevData.getMapPinUnselect().getUrl(),
                    prevData.getMapPinUnselect().getWidth(),
                    prevData.getMapPinUnselect().getHeight(),
                    ThemeManager.getInstance().getDrawableResId("img_store_map_location_n"),
                    bitmap -> applyMarkerStyle(previousSelected, bitmap));
        }

        // Set new selected marker
        if (markerData != null) {
            // The selection changes immediately. The listener hears about it only once the
            // selected pin bitmap arrives.
            selectedStoreId = markerData.getStoreId();
            ImageHelper.loadStoreMapPinBitmap(context,
                    markerData.getMapPinSelected().getUrl(),
                    markerData.getMapPinSelected().getWidth(),
                    markerData.getMapPinSelected().getHeight(),
                    ThemeManager.getInstance().getDrawableResId("img_store_map_location_h"),
                    new MarkerBitmapCallback(this, marker));
        }
        return false;
    }

    private static void applyMarkerStyle(MarkerHolder marker, android.graphics.Bitmap bitmap) {
        marker.setIcon(MarkerIconFactory.fromBitmap(bitmap));
        marker.setAlpha(0.8f);
    }

    public final void zoomToNearby(StoreListData storeData) {
        // The radius is twice the store's distance, e.g. 750 becomes 1500. userLocation must not
        // be null.
        zoomToRadius(
                new LatLng(userLocation.getLatitude(), userLocation.getLongitude()),
                (int) (2 * storeData.getDistance()));
    }

    public final MarkerOptions createSelectedMarker(StoreListData storeData, Bitmap marker) {
        final LatLng position = new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude());
        return new MarkerOptions().J1(MarkerIconFactory.fromBitmap(marker))
                .C0(0.5f, 0.5f)
                .a0(1f)
                .position(position);
    }

    public final MarkerOptions createUnselectedMarker(StoreListData storeData, Bitmap marker) {
        final LatLng position = new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude());
        return new MarkerOptions().J1(MarkerIconFactory.fromBitmap(marker))
                .C0(0.5f, 0.5f)
                .a0(0.8f)
                .position(position);
    }


    public final void handleStoreItem(int storeId, StoreListData storeData) {
        // Only the matching store moves the camera and gets the selected pin. Without a user
        // location a 1000 m radius is used.
        if (storeData.getStoreId() == storeId) {
            if (userLocation != null) {
                zoomToNearby(storeData);
            } else {
                zoomToRadius(
                        new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude()),
                        1000);
            }
            loadMarker(storeData, true);
        } else {
            loadMarker(storeData, false);
        }
    }

    public final void cacheSelectedMarker(StoreListData storeData, Bitmap selectedBitmap) {
        MarkerHolder selectedHolder = map.addMarker(createSelectedMarker(storeData, selectedBitmap));
        selectedHolder.setTag(storeData);
        markerCache.put(storeData.getStoreId(), selectedHolder);

    }

    public final void cacheUnselectedMarker(StoreListData storeData, Bitmap unselectedBitmap){
        MarkerHolder normalHolder = map.addMarker(createUnselectedMarker(storeData, unselectedBitmap));
        normalHolder.setTag(storeData);
        markerCache.put(storeData.getStoreId(), normalHolder);
    }

    public void onLocationUpdated(final Location location) {
        userLocation = location;
        // The location layer is enabled only once the map is ready and either location permission
        // is granted. Earlier updates are only stored.
        if (mapReady && (ColorUtils.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ColorUtils.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                map.setMyLocationEnabled(true);
        }
    }

    /**
     * Refresh markers on map.
     */
    public void showStores(final List<StoreListData> data, final int storeId) {
        if (!mapReady) {
            return;
        }

        // The map and the cache are cleared together, so the cache never holds removed markers.
        map.clear();
        markerCache.clear();
        selectedStoreId = storeId;

        ListStream.of(data).forEach(store -> handleStoreItem(storeId, store));
    }

    public final void loadMarker(final StoreListData storeData, final boolean isSelectedStore) {
        // A store with latitude or longitude exactly 0 gets no marker.
        if (storeData.getStoreLocation().getLatitude() != 0 && storeData.getStoreLocation().getLongitude() != 0) {
            if(isSelectedStore){
                // Markers are added when their bitmaps arrive, which may differ from list order.
                ImageHelper.loadStoreMapPinBitmap(context,
                        storeData.getMapPinSelected().getUrl(),
                        storeData.getMapPinSelected().getWidth(),
                        storeData.getMapPinSelected().getHeight(),
                        ThemeManager.getInstance().getDrawableResId("img_store_map_location_h"),
                        selectedBmp -> cacheSelectedMarker(storeData, selectedBmp));
            } else {
                ImageHelper.loadStoreMapPinBitmap(context,
                        storeData.getMapPinUnselect().getUrl(),
                        storeData.getMapPinUnselect().getWidth(),
                        storeData.getMapPinUnselect().getHeight(),
                        ThemeManager.getInstance().getDrawableResId("img_store_map_location_n"),
                        unselectedBmp -> cacheUnselectedMarker(storeData, unselectedBmp));
            }
        }
    }

    public void setListener(MapEventListener listener) {
        this.listener = listener;
    }

    public interface MapEventListener {
        void onMarkerSelected(int storeId);

        void onReset();
    }
}
