package com.ixvovo.mmrmstore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import java.util.List;

import app.mapmodel.MarkerHolder;
import app.mapmodel.MarkerIconFactory;

import MmrmSdk.ThemeManager;

import app.permission.PermissionUtils;

import geo.GeoMath;

import app.screen.ScreenUtils;

import app.collection.MarkerCache;

import app.stream.ListStream;

import app.map.CameraUpdates;
import app.map.GoogleMapWrapper;
import app.map.MapFragmentBase;

/**
 * Map fragment showing one pin per store, with a single highlighted selection. Markers are cached
 * by store id so the previous selection can be restyled when another pin is tapped.
 */
public class StoreMapFragment extends MapFragmentBase {

    /**
     * Host callbacks; each fires only while a listener is set.
     */
    public interface StoreMapListener {

        void onMapPrepared();

        /**
         * Called once the tapped pin's selected image has loaded, with the selected id as it is at
         * that moment.
         */
        void onStoreMarkerLoaded(int storeId);
    }

    public GoogleMapWrapper map;

    public Context context;

    public StoreMapListener listener;

    /**
     * Set only in onMapReady; until then showStores and onLocationUpdated leave the map untouched.
     */
    public boolean mapReady;

    /**
     * Last location from onLocationUpdated; while null, a selected store is framed around the
     * store itself.
     */
    public Location location;

    /**
     * Highlighted store id; null until showStores or the first tap on a tagged marker.
     */
    public Integer selectedStoreId;

    public MarkerCache<MarkerHolder> markerCache = new MarkerCache<>();

    /**
     * Restyles an existing marker as unselected; 0.8 matches createUnselectedMarker, while
     * selected pins use 1.0.
     */
    public static void setPinIcon(MarkerHolder holder, Bitmap iconBitmap) {
        holder.setIcon(MarkerIconFactory.fromBitmap(iconBitmap));
        holder.setAlpha(0.8f);
    }

    /**
     * Frames the user's location with twice the store's distance as radius, so the store lies
     * inside the square. A distance of 750 gives a radius of 1500; the int cast drops any
     * fraction. Requires location to be non-null.
     */
    public final void zoomToDistance(RecommendStoreListData storeData) {
        LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
        zoomToRadius(center, (int) (storeData.getDistance() * 2.0f));
    }

    /**
     * Selected variant: fully opaque, otherwise built like createUnselectedMarker.
     */
    public final MarkerOptions createSelectedMarker(RecommendStoreListData storeData, Bitmap iconBitmap) {
        LatLng position = new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude());

        return new MarkerOptions()
                .icon(MarkerIconFactory.fromBitmap(iconBitmap))
                .C0(0.5f, 0.5f)
                .a0(1.0f)
                .position(position);
    }

    /**
     * The 0.8 alpha must stay in step with setPinIcon, which applies it when a pin is deselected.
     */
    public final MarkerOptions createUnselectedMarker(RecommendStoreListData storeData, Bitmap iconBitmap) {
        LatLng position = new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude());

        return new MarkerOptions()
                .icon(MarkerIconFactory.fromBitmap(iconBitmap))
                .C0(0.5f, 0.5f)
                .a0(0.8f)
                .position(position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Used for image loading and permission checks; zoomToRadius casts it back to Activity.
        this.context = activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // map stays null and mapReady false until this callback runs.
        getMapAsync(this::onMapReady);
    }

    /**
     * The previous selection reverts to its unselected image and the tapped pin gets the selected
     * one. Both loads are asynchronous, so icons change later, in whichever order the loads
     * finish. Returns false, so the click is not reported as consumed.
     */
    public final boolean onMarkerClick(MarkerHolder markerHolder) {
        // If no marker is cached for the current id, no pin is reverted.
        MarkerHolder lastSelectedHolder = markerCache.get(selectedStoreId);
        RecommendStoreListData lastSelectedStoreData = null;
        // The tag is the store data set by addSelectedMarker or addUnselectedMarker; an untagged
        // marker changes nothing.
        RecommendStoreListData selectedStoreData = (RecommendStoreListData) markerHolder.getTag();

        if (lastSelectedHolder != null) {
            lastSelectedStoreData = (RecommendStoreListData) lastSelectedHolder.getTag();
        }

        if (lastSelectedStoreData != null) {
            ImageHelper.loadStoreMapPinBitmap(
                    context,
                    lastSelectedStoreData.getMapPinUnselect().getUrl(),
                    lastSelectedStoreData.getMapPinUnselect().getWidth(),
                    lastSelectedStoreData.getMapPinUnselect().getHeight(),
                    ThemeManager.getInstance().getImageResourceId("img_store_map_location_n"),
                    bitmap -> setPinIcon(lastSelectedHolder, bitmap));
        }

        if (selectedStoreData != null) {
            // Updated before the image arrives, so a second quick tap reverts this marker rather
            // than the older one.
            selectedStoreId = selectedStoreData.getStoreId();

            ImageHelper.loadStoreMapPinBitmap(
                    context,
                    selectedStoreData.getMapPinSelected().getUrl(),
                    selectedStoreData.getMapPinSelected().getWidth(),
                    selectedStoreData.getMapPinSelected().getHeight(),
                    ThemeManager.getInstance().getImageResourceId("img_store_map_location_h"),
                    new ImageHelper.BitmapLoadListener() {
                        @Override
                        public void onComplete(Bitmap bitmap) {
                            markerHolder.setIcon(MarkerIconFactory.fromBitmap(bitmap));
                            markerHolder.setAlpha(1.0f);

                            // Reads selectedStoreId at completion time, which a later tap may
                            // already have changed.
                            if (getListener(StoreMapFragment.this) != null) {
                                getListener(StoreMapFragment.this).onStoreMarkerLoaded(getSelectedStoreId(StoreMapFragment.this));
                            }
                        }
                    });
        }

        return false;
    }

    /**
     * Map and ready flag are set before the listener is notified, so a listener calling showStores
     * right away is not ignored.
     */
    public final void onMapReady(GoogleMapWrapper googleMap) {
        map = googleMap;
        mapReady = true;

        if (listener != null) {
            listener.onMapPrepared();
        }

        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        // Initial camera position over Taiwan
        map.animateCamera(CameraUpdates.newLatLngZoom(new LatLng(23.972, 120.9777), 7), 800, null);

        map.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * The store matching storeId gets the camera and the selected pin; all others get unselected
     * pins. Without a user location the camera centres on the store with a radius of 1000.
     */
    public final void applyStoreSelection(int storeId, RecommendStoreListData storeData) {
        if (storeData.getStoreId() == storeId) {
            if (location != null) {
                zoomToDistance(storeData);
            } else {
                zoomToRadius(new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude()), 1000);
            }

            loadStorePin(storeData, true);
        } else {
            loadStorePin(storeData, false);
        }
    }

    /**
     * Initialised at construction, so it is already set when onMapReady registers it.
     */
    public GoogleMapWrapper.MarkerClickListener markerClickListener = markerHolder -> onMarkerClick(markerHolder);

    /**
     * Cached by store id so onMarkerClick can find the current selection.
     */
    public final void addSelectedMarker(RecommendStoreListData storeData, Bitmap pinIcon) {
        MarkerHolder holder = map.addMarker(createSelectedMarker(storeData, pinIcon));
        holder.setTag(storeData);
        markerCache.put(storeData.getStoreId(), holder);
    }

    public final void addUnselectedMarker(RecommendStoreListData storeData, Bitmap pinIcon) {
        MarkerHolder holder = map.addMarker(createUnselectedMarker(storeData, pinIcon));
        holder.setTag(storeData);
        markerCache.put(storeData.getStoreId(), holder);
    }

    /**
     * The location is always stored, but the my-location layer is enabled only when the map is
     * ready and fine or coarse permission is granted. A location arriving earlier is kept without
     * enabling the layer.
     */
    public void onLocationUpdated(Location location) {
        this.location = location;
        if (mapReady) {
            if ((PermissionUtils.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                    (PermissionUtils.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                map.setMyLocationEnabled(true);
            }
        }
    }

    /**
     * Does nothing before the map is ready. Otherwise every marker is rebuilt and selectedId is
     * recorded before any pin loads; markers appear as their images finish loading, in any order.
     */
    public void showStores(List<RecommendStoreListData> stores, int selectedId) {
        if (mapReady) {
            map.clear();
            markerCache.clear();
            selectedStoreId = selectedId;

            ListStream.of(stores)
                    .forEach(data -> applyStoreSelection(selectedId, data));
        }
    }

    public static StoreMapListener getListener(StoreMapFragment target) {
        return target.listener;
    }

    public void setListener(StoreMapListener listener) {
        this.listener = listener;
    }

    public static Integer getSelectedStoreId(StoreMapFragment target) {
        return target.selectedStoreId;
    }

    /**
     * A store whose latitude or longitude is exactly 0 gets no marker, though applyStoreSelection
     * may still move the camera to it.
     */
    public final void loadStorePin(RecommendStoreListData storeData, boolean isSelected) {
        if ((storeData.getStoreLocation().getLatitude() != 0) &&
                (storeData.getStoreLocation().getLongitude() != 0)) {

            if (isSelected) {
                ImageHelper.loadStoreMapPinBitmap(
                        context,
                        storeData.getMapPinSelected().getUrl(),
                        storeData.getMapPinSelected().getWidth(),
                        storeData.getMapPinSelected().getHeight(),
                        ThemeManager.getInstance().getImageResourceId("img_store_map_location_h"),
                        (bitmap) -> addSelectedMarker(storeData, bitmap));
            } else {
                ImageHelper.loadStoreMapPinBitmap(
                        context,
                        storeData.getMapPinUnselect().getUrl(),
                        storeData.getMapPinUnselect().getWidth(),
                        storeData.getMapPinUnselect().getHeight(),
                        ThemeManager.getInstance().getImageResourceId("img_store_map_location_n"),
                        (bitmap) -> addUnselectedMarker(storeData, bitmap));
            }
        }
    }

    /**
     * Fits a square the width of the screen in pixels around the points radius away in each
     * compass direction, with no padding. context must be an Activity, as set in onAttach.
     */
    public final void zoomToRadius(LatLng center, int radius) {
        int sizePx = ScreenUtils.getScreenWidth((Activity) context);
        // Bounds enclosing the points at the given distance in the four compass directions
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(GeoMath.computeDestination(center, radius, 0))
                .include(GeoMath.computeDestination(center, radius, 90))
                .include(GeoMath.computeDestination(center, radius, 180))
                .include(GeoMath.computeDestination(center, radius, 270))
                .build();

        if (bound != null) {
            map.moveCamera(CameraUpdates.newLatLngBounds(bound, sizePx, sizePx, 0));
        }
    }
}
