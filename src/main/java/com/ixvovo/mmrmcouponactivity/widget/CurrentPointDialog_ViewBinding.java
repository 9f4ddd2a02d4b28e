/*
 * Finds the FormView that CurrentPointDialog fills with point rows and assigns it to the dialog's
 * field.
 */
package com.ixvovo.mmrmcouponactivity.widget;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.module.couponactivity.Ids;

public class CurrentPointDialog_ViewBinding implements Unbinder {
  public CurrentPointDialog target;

  public CurrentPointDialog_ViewBinding(CurrentPointDialog target, View source) {
    this.target = target;

    // This throws at bind time if the bound layout has no view with this id or the view is not a
    // FormView.
    target.mCurrentPointFormView = Utils.findRequiredViewAsType(source, Ids.content_current_point_form, "field 'mCurrentPointFormView'", FormView.class);
  }

  @Override
  public void unbind() {
    CurrentPointDialog target = this.target;
    // Bindings can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPointFormView = null;
  }
}
