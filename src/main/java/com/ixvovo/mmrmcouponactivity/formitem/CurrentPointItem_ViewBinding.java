/*
 * Connects the CurrentPointItem fields to their views by id when ButterKnife.bind is called, and
 * unbind() nulls them again.
 */
package com.ixvovo.mmrmcouponactivity.formitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.module.couponactivity.Ids;

public class CurrentPointItem_ViewBinding implements Unbinder {
  public CurrentPointItem target;

  public CurrentPointItem_ViewBinding(CurrentPointItem target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type.
    target.mRootLayout = Utils.findRequiredViewAsType(source, Ids.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mPointUnit = Utils.findRequiredViewAsType(source, Ids.point_unit, "field 'mPointUnit'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, Ids.point, "field 'mPoint'", TextView.class);
    target.mPointName = Utils.findRequiredViewAsType(source, Ids.point_name, "field 'mPointName'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrentPointItem target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mPointUnit = null;
    target.mPoint = null;
    target.mPointName = null;
  }
}
