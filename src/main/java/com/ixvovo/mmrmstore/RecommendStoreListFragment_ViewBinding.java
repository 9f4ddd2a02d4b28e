/*
 * Fills RecommendStoreListFragment's mStoreList from the store_list id in the fragment's view and
 * clears it on unbind, which throws if already run.
 */
package com.ixvovo.mmrmstore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hanlin.app.R;

public class RecommendStoreListFragment_ViewBinding implements Unbinder {
  public RecommendStoreListFragment target;

  public RecommendStoreListFragment_ViewBinding(RecommendStoreListFragment target, View source) {
    this.target = target;

    // Uses the app-wide R ids, unlike the other bindings here, which read module id classes.
    target.mStoreList = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'mStoreList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendStoreListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mStoreList = null;
  }
}
