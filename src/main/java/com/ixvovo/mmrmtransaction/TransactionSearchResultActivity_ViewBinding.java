/*
 * Binds the transaction search result screen's list and its SwipeRefreshLayout into the activity's
 * fields. Each lookup throws if its view is absent or has the wrong type. unbind clears both
 * fields and the held activity, and calling it again throws.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.modules.transaction.IdResources;

public class TransactionSearchResultActivity_ViewBinding implements Unbinder {
  public TransactionSearchResultActivity target;

  public TransactionSearchResultActivity_ViewBinding(TransactionSearchResultActivity target,
      View source) {
    this.target = target;

    // The list uses the tx_search_list id, while the refresh layout shares the
    // swipe_refresh_layout id with the history screen's binding.
    target.mTxSearchList = Utils.findRequiredViewAsType(source, IdResources.tx_search_list, "field 'mTxSearchList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, IdResources.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TransactionSearchResultActivity target = this.target;
    // The first unbind leaves target null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxSearchList = null;
    target.mSwipeRefreshLayout = null;
  }
}
