/*
 * Looks up each view of a store list row by id inside the row's root view and stores it in the
 * matching field of the row's holder. Each lookup throws if the view is absent or not of the
 * expected type. unbind clears every field and the held reference, and a second unbind throws.
 */
package com.ixvovo.mmrmstore.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.modules.store.R;

public class StoreListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  /**
   * A null value marks bindings that have already been cleared.
   */
  public StoreListRecyclerAdapter.ListViewHolder target;

  public StoreListRecyclerAdapter$ListViewHolder_ViewBinding(
      StoreListRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    // The root is bound as a ConstraintLayout, so the row's root_layout view must be that type or
    // the lookup throws.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mStoreImage = Utils.findRequiredViewAsType(source, R.id.store_store_view_image, "field 'mStoreImage'", ImageView.class);
    target.mStoreTitleIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mStoreTitleIcon'", ImageView.class);
    target.mStoreTitleText = Utils.findRequiredViewAsType(source, R.id.label, "field 'mStoreTitleText'", TextView.class);
    target.mStoreAddress = Utils.findRequiredViewAsType(source, R.id.store_view_address, "field 'mStoreAddress'", TextView.class);
    target.mStoreTel = Utils.findRequiredViewAsType(source, R.id.store_view_tel, "field 'mStoreTel'", TextView.class);
    target.mStoreDistance = Utils.findRequiredViewAsType(source, R.id.store_view_distance, "field 'mStoreDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreListRecyclerAdapter.ListViewHolder target = this.target;
    // Because the first unbind nulls the target, a repeated call fails here rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mStoreImage = null;
    target.mStoreTitleIcon = null;
    target.mStoreTitleText = null;
    target.mStoreAddress = null;
    target.mStoreTel = null;
    target.mStoreDistance = null;
  }
}
