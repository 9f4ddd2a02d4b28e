/*
 * Binds ImageContentView's root ConstraintLayout, left image container, indicator image and
 * content container by id. Each lookup is required and type-checked, so a missing or mismatched
 * view throws IllegalStateException. With no listeners, unbind only clears the four fields, and a
 * second call throws.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.ids.ViewIds;

public class ImageContentView_ViewBinding implements Unbinder {
    public ImageContentView target;

    public ImageContentView_ViewBinding(ImageContentView target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        // The left_image id is read as a FrameLayout here, so this layout must place a container,
        // not an ImageView, under that id.
        target.mLeftImageContainer = Utils.findRequiredViewAsType(source, ViewIds.left_image, "field 'mLeftImageContainer'", FrameLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, ViewIds.indicator, "field 'mIndicator'", ImageView.class);
        target.mContentViewContainer = Utils.findRequiredViewAsType(source, ViewIds.content_view, "field 'mContentViewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ImageContentView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLayout = null;
        target.mLeftImageContainer = null;
        target.mIndicator = null;
        target.mContentViewContainer = null;
    }
}
