/*
 * Looks up the four views of a CouponActivityDetailPointItem by id and stores them in its fields.
 * unbind() clears those fields later.
 */
package com.ixvovo.mmrmcouponactivity.formitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.module.couponactivity.Ids;

public class CouponActivityDetailPointItem_ViewBinding implements Unbinder {
  public CouponActivityDetailPointItem target;

  public CouponActivityDetailPointItem_ViewBinding(CouponActivityDetailPointItem target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.mRootLayout = Utils.findRequiredViewAsType(source, Ids.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mPointUnit = Utils.findRequiredViewAsType(source, Ids.point_unit, "field 'mPointUnit'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, Ids.point, "field 'mPoint'", TextView.class);
    target.mPointName = Utils.findRequiredViewAsType(source, Ids.point_name, "field 'mPointName'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponActivityDetailPointItem target = this.target;
    // A second unbind() call throws because target is already null. This means the bindings can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mPointUnit = null;
    target.mPoint = null;
    target.mPointName = null;
  }
}
