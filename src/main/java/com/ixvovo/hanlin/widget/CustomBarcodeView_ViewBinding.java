/*
 * Connects `CustomBarcodeView`'s five view fields to views found by id under the given source
 * view, and clears those fields again on `unbind`. The constructor does all the lookups at once.
 * `unbind` can succeed only once per instance, because it drops its reference to the target.
 */
package com.ixvovo.hanlin.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.hanlin.app.R;

public class CustomBarcodeView_ViewBinding implements Unbinder {
  /**
   * Held only until `unbind` runs; after that it is null.
   */
  public CustomBarcodeView target;

  public CustomBarcodeView_ViewBinding(CustomBarcodeView target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mBarcodeTopText = Utils.findRequiredViewAsType(source, R.id.barcode_top_text, "field 'mBarcodeTopText'", TextView.class);
    target.mBarcodeImage = Utils.findRequiredViewAsType(source, R.id.barcode_image, "field 'mBarcodeImage'", ImageView.class);
    target.mBarcodeBottomText = Utils.findRequiredViewAsType(source, R.id.barcode_bottom_text, "field 'mBarcodeBottomText'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomBarcodeView target = this.target;
    // A second call to `unbind` fails here, because `target` was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the target no longer holds references to the views.
    target.mContainer = null;
    target.mRootLayout = null;
    target.mBarcodeTopText = null;
    target.mBarcodeImage = null;
    target.mBarcodeBottomText = null;
  }
}
