package com.ixvovo.mmrmstore;

import marker.MarkerHolder;
import marker.MarkerIconFactory;

import android.graphics.Bitmap;

import com.ixvovo.mmrmbase.helper.ImageHelper;

/**
 * Applies the selected pin to the clicked marker at full opacity, then reports selectedStoreId,
 * read at completion time, to the listener if one is set.
 */
public class MarkerBitmapCallback implements ImageHelper.BitmapLoadListener {

    public final StoreMapFragment fragment;
    public final MarkerHolder marker;

    public MarkerBitmapCallback(StoreMapFragment fragment, MarkerHolder marker) {
        this.fragment = fragment;
        this.marker = marker;
    }

    @Override
    public void onComplete(Bitmap bitmap) {
        marker.setIcon(MarkerIconFactory.fromBitmap(bitmap));
        marker.setAlpha(1f);
        if (StoreMapFragment.getListener(fragment) != null) {
            StoreMapFragment.getListener(fragment).onMarkerSelected(StoreMapFragment.getSelectedStoreId(fragment));
        }
    }

}
