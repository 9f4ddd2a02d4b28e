/*
 * Binds VoucherAvailableStoreActivity's store-list toolbar, fragment container frame and
 * store-info form from source by store-module id, and undoes it in unbind.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

import res.modules.store.id;

public class VoucherAvailableStoreActivity_ViewBinding implements Unbinder {
  public VoucherAvailableStoreActivity target;

  public VoucherAvailableStoreActivity_ViewBinding(VoucherAvailableStoreActivity target,
      View source) {
    this.target = target;

    // A missing or mistyped view makes the constructor throw IllegalStateException, so this
    // binding needs a source view that already holds all three ids.
    target.mStoreListToolbar = Utils.findRequiredViewAsType(source, id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
    target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(source, id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
    target.mStoreInfoForm = Utils.findRequiredViewAsType(source, id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
  }

  @Override
  public void unbind() {
    VoucherAvailableStoreActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes any later unbind hit the null check above and throw.
    this.target = null;

    target.mStoreListToolbar = null;
    target.mStoreListFragmentContainer = null;
    target.mStoreInfoForm = null;
  }
}
