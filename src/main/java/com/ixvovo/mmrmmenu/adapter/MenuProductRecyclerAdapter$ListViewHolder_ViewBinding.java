/*
 * Wires a product row holder's five view fields to views found by id under the given root, and
 * clears them again on unbind. The constructor must run once with the inflated row. After that,
 * unbind may be called only once, and it leaves the holder's fields null.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import res.module.menu.MenuIdRes;

public class MenuProductRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public MenuProductRecyclerAdapter.ListViewHolder target;

  public MenuProductRecyclerAdapter$ListViewHolder_ViewBinding(
      MenuProductRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // quoted text names the field in that error.
    target.mRootLayout = Utils.findRequiredViewAsType(source, MenuIdRes.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, MenuIdRes.product_image, "field 'mProductImage'", ImageView.class);
    target.mProductTitle = Utils.findRequiredViewAsType(source, MenuIdRes.product_title, "field 'mProductTitle'", TextView.class);
    target.mProductSummary = Utils.findRequiredViewAsType(source, MenuIdRes.product_summary, "field 'mProductSummary'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, MenuIdRes.product_price, "field 'mProductPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuProductRecyclerAdapter.ListViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mProductImage = null;
    target.mProductTitle = null;
    target.mProductSummary = null;
    target.mProductPrice = null;
  }
}
