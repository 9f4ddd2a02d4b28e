package com.ixvovo.mmrmstore;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import android.graphics.Bitmap;

import com.ixvovo.mmrmbase.helper.ImageHelper;

/**
 * Applies the selected pin to the clicked marker at full opacity, then reports selectedStoreId,
 * read at completion time, to the listener (or the recommend-store listener) if one is set.
 */
public class MarkerBitmapCallback implements ImageHelper.BitmapLoadListener {

    public final StoreMapFragment fragment;
    public final Marker marker;

    public MarkerBitmapCallback(StoreMapFragment fragment, Marker marker) {
        this.fragment = fragment;
        this.marker = marker;
    }

    @Override
    public void onComplete(Bitmap bitmap) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        marker.setAlpha(1f);
        if (StoreMapFragment.getListener(fragment) != null) {
            StoreMapFragment.getListener(fragment).onMarkerSelected(StoreMapFragment.getSelectedStoreId(fragment));
        }
        if (fragment.storeMapListener != null) {
            fragment.storeMapListener.onStoreMarkerLoaded(StoreMapFragment.getSelectedStoreId(fragment));
        }
    }

}
