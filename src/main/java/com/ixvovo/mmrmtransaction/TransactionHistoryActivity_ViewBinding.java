/*
 * Binds the transaction history screen's RecyclerView and SwipeRefreshLayout from its view
 * hierarchy into the activity's fields. Both views must exist with those types, or the lookup
 * throws. unbind clears both fields and the stored activity, and it throws if called a second
 * time.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.modules.transaction.IdResources;

public class TransactionHistoryActivity_ViewBinding implements Unbinder {
  public TransactionHistoryActivity target;

  public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target, View source) {
    this.target = target;

    // Ids come from IdResources rather than an R class, so they must match the ids used in the
    // screen's layout.
    target.mTxList = Utils.findRequiredViewAsType(source, IdResources.tx_list, "field 'mTxList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, IdResources.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxList = null;
    target.mSwipeRefreshLayout = null;
  }
}
