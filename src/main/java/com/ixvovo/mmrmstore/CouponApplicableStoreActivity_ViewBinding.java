/*
 * Binds the store-list toolbar, the frame that hosts the store-list fragment, and the store-info
 * form into CouponApplicableStoreActivity. The binding holds the activity until unbind, which
 * releases it and nulls each of the three fields; a repeated unbind throws IllegalStateException.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

import res.modules.store.id;

public class CouponApplicableStoreActivity_ViewBinding implements Unbinder {
  public CouponApplicableStoreActivity target;

  public CouponApplicableStoreActivity_ViewBinding(CouponApplicableStoreActivity target,
      View source) {
    this.target = target;

    // All three ids must exist in source; a missing one throws before the later fields are
    // assigned.
    target.mStoreListToolbar = Utils.findRequiredViewAsType(source, id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
    target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(source, id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
    target.mStoreInfoForm = Utils.findRequiredViewAsType(source, id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
  }

  @Override
  public void unbind() {
    CouponApplicableStoreActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mStoreListToolbar = null;
    target.mStoreListFragmentContainer = null;
    target.mStoreInfoForm = null;
  }
}
