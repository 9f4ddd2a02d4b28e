/*
 * Binds the store-list toolbar, fragment container frame and store-info form into StoreActivity,
 * using the same three store-module ids as the coupon, subscription and voucher store screens.
 * unbind releases the activity and nulls those fields, and throws if called again.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

import res.modules.store.id;

public class StoreActivity_ViewBinding implements Unbinder {
  public StoreActivity target;

  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;

    // Lookups run in order, so a missing toolbar id throws before the container or form is
    // assigned.
    target.mStoreListToolbar = Utils.findRequiredViewAsType(source, id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
    target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(source, id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
    target.mStoreInfoForm = Utils.findRequiredViewAsType(source, id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mStoreListToolbar = null;
    target.mStoreListFragmentContainer = null;
    target.mStoreInfoForm = null;
  }
}
