/*
 * Assigns the store_list RecyclerView from the store module's ids to StoreListFragment's
 * recyclerView field, and clears it when unbind is called once; further calls throw.
 */
package com.ixvovo.mmrmstore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import res.modules.store.id;

public class StoreListFragment_ViewBinding implements Unbinder {
  public StoreListFragment target;

  public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, id.store_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreListFragment target = this.target;
    // The null check is what rejects a repeated unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
