/*
 * Looks up BarcodeView's container, root layout, top text, barcode image and bottom text in a
 * source view and stores them on the target. Each lookup is required and checks the view's class,
 * throwing IllegalStateException if the id is absent or the type differs. No listeners are
 * attached, so unbind just clears the five fields; it throws on a second call because target is
 * nulled first.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.ids.ViewIds;

public class BarcodeView_ViewBinding implements Unbinder {
    public BarcodeView target;

    public BarcodeView_ViewBinding(BarcodeView target, View source) {
        this.target = target;

        // The quoted string names the field in any error message raised by the lookup.
        target.mContainer = Utils.findRequiredViewAsType(source, ViewIds.container, "field 'mContainer'", FrameLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mBarcodeTopText = Utils.findRequiredViewAsType(source, ViewIds.barcode_top_text, "field 'mBarcodeTopText'", TextView.class);
        target.mBarcodeImage = Utils.findRequiredViewAsType(source, ViewIds.barcode_image, "field 'mBarcodeImage'", ImageView.class);
        target.mBarcodeBottomText = Utils.findRequiredViewAsType(source, ViewIds.barcode_bottom_text, "field 'mBarcodeBottomText'", TextView.class);
    }

    @Override
    public void unbind() {
        BarcodeView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContainer = null;
        target.mRootLayout = null;
        target.mBarcodeTopText = null;
        target.mBarcodeImage = null;
        target.mBarcodeBottomText = null;
    }
}
