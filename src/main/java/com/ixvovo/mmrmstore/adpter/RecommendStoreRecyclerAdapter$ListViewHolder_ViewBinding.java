/*
 * Looks up each view of a recommended-store list row by resource id and assigns it to the matching
 * public field of the row's view holder. Each lookup throws if the view is missing or has the
 * wrong type. The constructor does every lookup in one pass, and unbind later clears the same
 * fields and the stored holder.
 */
package com.ixvovo.mmrmstore.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.modules.store.R;

public class RecommendStoreRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, so a null value means the bindings were
   * already cleared.
   */
  public RecommendStoreRecyclerAdapter.ListViewHolder target;

  public RecommendStoreRecyclerAdapter$ListViewHolder_ViewBinding(
      RecommendStoreRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mBrandLayout = Utils.findRequiredViewAsType(source, R.id.store_view_title, "field 'mBrandLayout'", LinearLayout.class);
    target.mBrandIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mBrandIcon'", ImageView.class);
    target.mBrandLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mBrandLabel'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mStoreAddress = Utils.findRequiredViewAsType(source, R.id.store_view_address, "field 'mStoreAddress'", TextView.class);
    target.mStoreDistance = Utils.findRequiredViewAsType(source, R.id.store_view_distance, "field 'mStoreDistance'", TextView.class);
    // The row's selection control is bound as an AppCompatRadioButton, so the layout's checkbox id
    // must refer to that widget type.
    target.mCheckRadioButton = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckRadioButton'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    RecommendStoreRecyclerAdapter.ListViewHolder target = this.target;
    // The first unbind nulls the target, so a second call to unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so this binding no longer
    // refers to the holder after unbind.
    this.target = null;

    target.mRootLayout = null;
    target.mBrandLayout = null;
    target.mBrandIcon = null;
    target.mBrandLabel = null;
    target.mStoreName = null;
    target.mStoreAddress = null;
    target.mStoreDistance = null;
    target.mCheckRadioButton = null;
  }
}
