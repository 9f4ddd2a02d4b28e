/*
 * Binds the transaction record screen's two FormView containers, one for detail fields and one for
 * entries, into the activity's fields. Each lookup throws if its view is missing or is not a
 * FormView. unbind nulls both fields and the stored activity, and it throws on a second call.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.modules.transaction.IdResources;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
  public TransactionRecordActivity target;

  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target, View source) {
    this.target = target;

    target.mTxDetailForm = Utils.findRequiredViewAsType(source, IdResources.tx_detail_form, "field 'mTxDetailForm'", FormView.class);
    // Both fields are FormView, so the two ids must point to separate form containers in the
    // screen's layout.
    target.mTxDetailEntries = Utils.findRequiredViewAsType(source, IdResources.tx_detail_entries, "field 'mTxDetailEntries'", FormView.class);
  }

  @Override
  public void unbind() {
    TransactionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxDetailForm = null;
    target.mTxDetailEntries = null;
  }
}
