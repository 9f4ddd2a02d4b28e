/*
 * Looks up the icon, title, amount and key-value form views of a transaction record row and
 * assigns them to the record holder. Each lookup throws if its view is missing or has the wrong
 * type. unbind clears all four fields and the held reference, and it fails on a second call.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.modules.transaction.IdResources;

public class TransactionHistoryRecyclerAdapter$TransactionHistoryViewHolder_ViewBinding implements Unbinder {
  public TransactionHistoryRecyclerAdapter.TransactionHistoryViewHolder target;

  public TransactionHistoryRecyclerAdapter$TransactionHistoryViewHolder_ViewBinding(
      TransactionHistoryRecyclerAdapter.TransactionHistoryViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, IdResources.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, IdResources.label, "field 'mTitle'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, IdResources.amount, "field 'mAmount'", TextView.class);
    // The form must be a FormView because the adapter later sets a FormAdapter on it for each
    // bound item.
    target.mKeyValueForm = Utils.findRequiredViewAsType(source, IdResources.key_value_form, "field 'mKeyValueForm'", FormView.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryRecyclerAdapter.TransactionHistoryViewHolder target = this.target;
    // A null target here means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mAmount = null;
    target.mKeyValueForm = null;
  }
}
