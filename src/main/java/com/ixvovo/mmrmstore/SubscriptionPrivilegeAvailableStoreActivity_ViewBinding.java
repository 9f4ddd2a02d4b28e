/*
 * Binds the toolbar, fragment container and store-info form of
 * SubscriptionPrivilegeAvailableStoreActivity from the store module's ids, with the same field
 * names and order as StoreActivity's binding. No click handlers are attached, so unbind only nulls
 * the three fields and the target reference, throwing if that reference is already gone.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

import res.modules.store.id;

public class SubscriptionPrivilegeAvailableStoreActivity_ViewBinding implements Unbinder {
  public SubscriptionPrivilegeAvailableStoreActivity target;

  public SubscriptionPrivilegeAvailableStoreActivity_ViewBinding(
      SubscriptionPrivilegeAvailableStoreActivity target, View source) {
    this.target = target;

    // The error message names the field, so a layout missing this id reports which binding failed.
    target.mStoreListToolbar = Utils.findRequiredViewAsType(source, id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
    target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(source, id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
    target.mStoreInfoForm = Utils.findRequiredViewAsType(source, id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
  }

  @Override
  public void unbind() {
    SubscriptionPrivilegeAvailableStoreActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mStoreListToolbar = null;
    target.mStoreListFragmentContainer = null;
    target.mStoreInfoForm = null;
  }
}
