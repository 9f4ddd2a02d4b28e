/*
 * Google map fragment that draws store pins and keeps one store highlighted: the selected pin is
 * opaque and the others use 0.8 alpha. Two parallel paths fill the map, showStores then
 * handleStoreItem then loadMarker for StoreListData, and showRecommendStores then
 * applyStoreSelection then loadStorePin for RecommendStoreListData. Both clear the map and cache,
 * set selectedStoreId, zoom to the selected store and load each pin bitmap asynchronously, adding
 * the tagged marker when the bitmap arrives. Marker clicks go through onMarkerBitmapReady, which
 * sends recommend markers on to onMarkerClick; both restore the old pin and highlight the clicked
 * one. Nothing is drawn before the map is ready.
 */
package com.ixvovo.mmrmstore;

import utils.ScreenUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import geo.GeoMath;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import cache.MarkerCache;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import com.annimon.stream.Stream;
import theme.ThemeManager;

import java.util.List;

/**
 * Map of store markers with one selected store at a time. The markers are tracked in markerCache,
 * keyed by store id. The store lists show StoreListData through MapEventListener; the
 * recommend-store screen shows RecommendStoreListData through StoreMapListener
 * (showRecommendStores).
 */
public class StoreMapFragment extends SupportMapFragment {

    /**
     * Set in onAttach; used for bitmap loading, screen width and permission checks.
     */
    public Context context;
    /**
     * Null until onMapReady; drawing methods rely on mapReady having been checked first.
     */
    public GoogleMap map;
    public MapEventListener listener;
    /**
     * The recommend-store screen's listener; each callback fires only while it is set.
     */
    public StoreMapListener storeMapListener;
    public MarkerCache<Marker> markerCache = new MarkerCache<>();
    /**
     * Last location passed to onLocationUpdated. While it is null, the selected store is framed
     * with a fixed radius of 1000 around the store instead of its distance from the user.
     */
    public Location userLocation;
    /**
     * Set once in onMapReady; showStores and showRecommendStores do nothing before it.
     */
    public boolean mapReady;
    /**
     * Id of the highlighted store; null until showStores, showRecommendStores or a marker click
     * sets it.
     */
    public Integer selectedStoreId;

    /**
     * Marker click listener installed on the map in onMapReady; it routes every click to
     * onMarkerBitmapReady.
     */
    public GoogleMap.OnMarkerClickListener onMapReadyCallback = StoreMapFragment.this::onMarkerBitmapReady;

    /**
     * Static accessors used by MarkerBitmapCallback to read the listener and the current
     * selection.
     */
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
        // The map is requested only once the view exists; onMapReady runs later, asynchronously.
        getMapAsync(this::onMapReady);
    }

    private void zoomToRadius(final LatLng center, final int radiusMeters) {
        // The camera is fitted into a square as wide as the screen in pixels, with no padding.
        int px = ScreenUtils.getScreenWidth((Activity) context);

        // The bounds enclose the four points GeoMath.computeDestination returns for the center and
        // radius at 0, 90, 180 and 270, and the camera is fitted to that box.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(GeoMath.computeDestination(center, radiusMeters, 0D))
                .include(GeoMath.computeDestination(center, radiusMeters, 90D))
                .include(GeoMath.computeDestination(center, radiusMeters, 180D))
                .include(GeoMath.computeDestination(center, radiusMeters, 270D))
                .build();
        if (bounds != null) {
            // moveCamera jumps without animation, unlike the initial animateCamera in onMapReady.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, px, px, 0));
        }
    }

    private void onMapReady(GoogleMap map) {
        this.map = map;
        // mapReady is set before the listeners are told, so a listener that calls showStores or
        // showRecommendStores from these callbacks is not ignored.
        mapReady = true;
        if (listener != null) {
            listener.onReset();
        }
        if (storeMapListener != null) {
            storeMapListener.onMapPrepared();
        }

        this.map.getUiSettings().setZoomControlsEnabled(true);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
        // The compass is enabled only if the recommend-store listener was set before the map
        // became ready.
        if (storeMapListener != null) {
            this.map.getUiSettings().setCompassEnabled(true);
        }
        // Initial camera: fixed coordinates at zoom level 7, animated over 800 ms.
        this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.972, 120.9777), 7), 800, null);
        this.map.setOnMarkerClickListener(onMapReadyCallback);
    }

    /**
     * Handles a marker click: restores the previously selected marker and highlights the clicked one.
     */
    private boolean onMarkerBitmapReady(Marker marker) {
        // Markers of the recommend-store screen carry RecommendStoreListData tags.
        if (marker.getTag() instanceof RecommendStoreListData
                || markerCache.get(selectedStoreId) != null && markerCache.get(selectedStoreId).getTag() instanceof RecommendStoreListData) {
            // Delegates when either the clicked marker or the currently selected one carries
            // recommend data, so the StoreListData casts below are not applied to recommend tags.
            return onMarkerClick(marker);
        }
        // Read before selectedStoreId changes, so this is the old selection.
        final Marker previousSelected = markerCache.get(selectedStoreId);
        StoreListData markerData = (StoreListData) marker.getTag();
        StoreListData prevData = previousSelected != null ? (StoreListData) previousSelected.getTag() : null;

        // Reset previous selected marker
        if (prevData != null) {
            // When its bitmap arrives, the old pin gets the unselected image at 0.8 alpha through
            // applyMarkerStyle.
            ImageHelper.loadStoreMapPinBitmap(context,
                    prevData.getMapPinUnselect().getUrl(),
                    prevData.getMapPinUnselect().getWidth(),
                    prevData.getMapPinUnselect().getHeight(),
                    ThemeManager.getInstance().getDrawableResId("img_store_map_location_n"),
                    bitmap -> applyMarkerStyle(previousSelected, bitmap));
        }

        // Set new selected marker
        if (markerData != null) {
            // selectedStoreId changes now, before the bitmap arrives. MarkerBitmapCallback reports
            // the id current when it completes, so a second click that lands first is the id
            // reported by both callbacks.
            selectedStoreId = markerData.getStoreId();
            ImageHelper.loadStoreMapPinBitmap(context,
                    markerData.getMapPinSelected().getUrl(),
                    markerData.getMapPinSelected().getWidth(),
                    markerData.getMapPinSelected().getHeight(),
                    ThemeManager.getInstance().getDrawableResId("img_store_map_location_h"),
                    new MarkerBitmapCallback(this, marker));
        }
        // Returning false keeps the map's default click handling, which centres the camera on the
        // marker and opens its info window.
        return false;
    }

    /**
     * Same effect as setPinIcon: a new icon at the unselected 0.8 alpha.
     */
    private static void applyMarkerStyle(Marker marker, android.graphics.Bitmap bitmap) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        marker.setAlpha(0.8f);
    }

    /**
     * Radius is twice the store's distance, centred on the user; it needs a non-null userLocation,
     * which handleStoreItem checks. A distance of 320.6 becomes 641 after the int cast.
     */
    public final void zoomToNearby(StoreListData storeData) {
        zoomToRadius(
                new LatLng(userLocation.getLatitude(), userLocation.getLongitude()),
                (int) (2 * storeData.getDistance()));
    }

    /**
     * Pins are anchored at their centre; the selected one is fully opaque and the unselected
     * variant uses 0.8.
     */
    public final MarkerOptions createSelectedMarker(StoreListData storeData, Bitmap marker) {
        final LatLng position = new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude());
        return new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(marker))
                .anchor(0.5f, 0.5f)
                .alpha(1f)
                .position(position);
    }

    public final MarkerOptions createUnselectedMarker(StoreListData storeData, Bitmap marker) {
        final LatLng position = new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude());
        return new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(marker))
                .anchor(0.5f, 0.5f)
                .alpha(0.8f)
                .position(position);
    }


    /**
     * For the selected store, the camera zooms first and its pin then loads in selected style; all
     * other stores load unselected. Zooming does not wait for the bitmap.
     */
    public final void handleStoreItem(int storeId, StoreListData storeData) {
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

    /**
     * The tag lets click handling read the store data back, and the cache entry under the store id
     * is what later clicks look up as the previous selection.
     */
    public final void cacheSelectedMarker(StoreListData storeData, Bitmap selectedBitmap) {
        Marker selectedHolder = map.addMarker(createSelectedMarker(storeData, selectedBitmap));
        selectedHolder.setTag(storeData);
        markerCache.put(storeData.getStoreId(), selectedHolder);

    }

    public final void cacheUnselectedMarker(StoreListData storeData, Bitmap unselectedBitmap){
        Marker normalHolder = map.addMarker(createUnselectedMarker(storeData, unselectedBitmap));
        normalHolder.setTag(storeData);
        markerCache.put(storeData.getStoreId(), normalHolder);
    }

    public void onLocationUpdated(final Location location) {
        userLocation = location;
        // The my-location layer is enabled only when the map is ready and fine or coarse location
        // permission is granted; otherwise only userLocation is stored.
        if (mapReady && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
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

        // The map and cache are emptied before redrawing; every pin is then added again
        // asynchronously.
        map.clear();
        markerCache.clear();
        selectedStoreId = storeId;

        // storeId marks the selected store; an id not in the list leaves every pin unselected and
        // the camera where it was.
        Stream.of(data).forEach(store -> handleStoreItem(storeId, store));
    }

    public final void loadMarker(final StoreListData storeData, final boolean isSelectedStore) {
        // Stores with a latitude or longitude of exactly 0 get no marker and no cache entry, so
        // they cannot be selected on the map.
        if (storeData.getStoreLocation().getLatitude() != 0 && storeData.getStoreLocation().getLongitude() != 0) {
            if(isSelectedStore){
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

    /**
     * Two overloads: this one sets the store-list listener and the StoreMapListener one sets the
     * recommend listener; both can be set at once.
     */
    public void setListener(MapEventListener listener) {
        this.listener = listener;
    }

    public interface MapEventListener {
        /**
         * Receives the selected store id after the clicked pin's selected bitmap has been applied.
         */
        void onMarkerSelected(int storeId);

        /**
         * Called from onMapReady.
         */
        void onReset();
    }

    /**
     * Recommend-store callbacks; each fires only while a listener is set.
     */
    public interface StoreMapListener {

        void onMapPrepared();

        void onStoreMarkerLoaded(int storeId);
    }

    public void setListener(StoreMapListener listener) {
        this.storeMapListener = listener;
    }

    /**
     * Used by onMarkerClick to restore the previous recommend pin to its unselected look.
     */
    public static void setPinIcon(Marker holder, Bitmap iconBitmap) {
        holder.setIcon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
        holder.setAlpha(0.8f);
    }

    /**
     * Frames the user's location with twice the store's distance as radius, so the store lies
     * inside the square. A distance of 750 gives a radius of 1500; the int cast drops any
     * fraction. Requires userLocation to be non-null.
     */
    public final void zoomToDistance(RecommendStoreListData storeData) {
        LatLng center = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
        zoomToRadius(center, (int) (storeData.getDistance() * 2.0f));
    }

    /**
     * Same anchor and alpha rules as the StoreListData variants.
     */
    public final MarkerOptions createSelectedMarker(RecommendStoreListData storeData, Bitmap iconBitmap) {
        LatLng position = new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude());

        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                .anchor(0.5f, 0.5f)
                .alpha(1.0f)
                .position(position);
    }

    public final MarkerOptions createUnselectedMarker(RecommendStoreListData storeData, Bitmap iconBitmap) {
        LatLng position = new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude());

        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                .anchor(0.5f, 0.5f)
                .alpha(0.8f)
                .position(position);
    }

    public final boolean onMarkerClick(Marker markerHolder) {
        // Read before selectedStoreId changes, so this is the previous recommend selection.
        Marker lastSelectedHolder = markerCache.get(selectedStoreId);
        RecommendStoreListData lastSelectedStoreData = null;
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
                    ThemeManager.getInstance().getDrawableResId("img_store_map_location_n"),
                    bitmap -> setPinIcon(lastSelectedHolder, bitmap));
        }

        if (selectedStoreData != null) {
            // Updated before the pin loads, as in onMarkerBitmapReady.
            selectedStoreId = selectedStoreData.getStoreId();

            ImageHelper.loadStoreMapPinBitmap(
                    context,
                    selectedStoreData.getMapPinSelected().getUrl(),
                    selectedStoreData.getMapPinSelected().getWidth(),
                    selectedStoreData.getMapPinSelected().getHeight(),
                    ThemeManager.getInstance().getDrawableResId("img_store_map_location_h"),
                    new MarkerBitmapCallback(this, markerHolder));
        }

        return false;
    }

    /**
     * Mirrors handleStoreItem for recommend data: the camera zooms to the selected store, by
     * distance from the user or by 1000 around the store, and then its pin loads as selected.
     */
    public final void applyStoreSelection(int storeId, RecommendStoreListData storeData) {
        if (storeData.getStoreId() == storeId) {
            if (userLocation != null) {
                zoomToDistance(storeData);
            } else {
                zoomToRadius(new LatLng(storeData.getStoreLocation().getLatitude(), storeData.getStoreLocation().getLongitude()), 1000);
            }

            loadStorePin(storeData, true);
        } else {
            loadStorePin(storeData, false);
        }
    }

    public final void addSelectedMarker(RecommendStoreListData storeData, Bitmap pinIcon) {
        Marker holder = map.addMarker(createSelectedMarker(storeData, pinIcon));
        holder.setTag(storeData);
        markerCache.put(storeData.getStoreId(), holder);
    }

    public final void addUnselectedMarker(RecommendStoreListData storeData, Bitmap pinIcon) {
        Marker holder = map.addMarker(createUnselectedMarker(storeData, pinIcon));
        holder.setTag(storeData);
        markerCache.put(storeData.getStoreId(), holder);
    }

    public void showRecommendStores(List<RecommendStoreListData> stores, int selectedId) {
        // Does nothing until the map is ready; no pending call is kept, so data passed earlier
        // must be sent again.
        if (mapReady) {
            map.clear();
            markerCache.clear();
            selectedStoreId = selectedId;

            Stream.of(stores)
                    .forEach(data -> applyStoreSelection(selectedId, data));
        }
    }

    public final void loadStorePin(RecommendStoreListData storeData, boolean isSelected) {
        // A latitude or longitude of exactly 0 skips the store, as in loadMarker.
        if ((storeData.getStoreLocation().getLatitude() != 0) &&
                (storeData.getStoreLocation().getLongitude() != 0)) {

            if (isSelected) {
                ImageHelper.loadStoreMapPinBitmap(
                        context,
                        storeData.getMapPinSelected().getUrl(),
                        storeData.getMapPinSelected().getWidth(),
                        storeData.getMapPinSelected().getHeight(),
                        ThemeManager.getInstance().getDrawableResId("img_store_map_location_h"),
                        (bitmap) -> addSelectedMarker(storeData, bitmap));
            } else {
                ImageHelper.loadStoreMapPinBitmap(
                        context,
                        storeData.getMapPinUnselect().getUrl(),
                        storeData.getMapPinUnselect().getWidth(),
                        storeData.getMapPinUnselect().getHeight(),
                        ThemeManager.getInstance().getDrawableResId("img_store_map_location_n"),
                        (bitmap) -> addUnselectedMarker(storeData, bitmap));
            }
        }
    }
}
