/*
 * Listener for one feature image in the store detail pager: when the image loads, it paints that
 * view's background with the theme colour fixed_black, replacing any earlier background, and a
 * failed load leaves the view unchanged.
 */
package com.ixvovo.mmrmstore;

import androidx.core.content.ContextCompat;
import theme.ThemeManager;

import android.widget.ImageView;

import com.ixvovo.mmrmbase.helper.ImageHelper;

/**
 * Image load callback.
 */
public class ImageLoadCallback implements ImageHelper.ImageLoadListener {

    public final StandardStyleStoreDetailActivity activity;
    public final ImageView view;

    public ImageLoadCallback(StandardStyleStoreDetailActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        view.setBackgroundColor(ContextCompat.getColor(StandardStyleStoreDetailActivity.getActivityContext(activity),
                ThemeManager.getInstance().getColorResId("fixed_black")));
    }

    @Override
    public void onFailed() {

    }
}
