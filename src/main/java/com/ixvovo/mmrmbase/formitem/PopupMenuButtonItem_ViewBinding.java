/*
 * Attaches a PopupMenuButtonItem to its view: the constructor finds the root layout, image and
 * title under source by id and stores them in the item's fields, and unbind later sets those
 * fields back to null.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.values.ViewIds;

public class PopupMenuButtonItem_ViewBinding implements Unbinder {
  public PopupMenuButtonItem target;

  public PopupMenuButtonItem_ViewBinding(PopupMenuButtonItem target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has another type,
    // so the layout must contain all three views.
    target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupMenuButtonItem target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mImage = null;
    target.mTitle = null;
  }
}
