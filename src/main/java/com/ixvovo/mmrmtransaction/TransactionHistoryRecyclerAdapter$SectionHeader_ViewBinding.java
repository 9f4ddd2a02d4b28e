/*
 * Finds the section header TextView in a history header row and assigns it to the SectionHeader
 * holder. The lookup throws if the view is missing or is not a TextView. unbind clears the field
 * and the stored holder, and it throws on a repeated call.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.modules.transaction.IdResources;

public class TransactionHistoryRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
  public TransactionHistoryRecyclerAdapter.SectionHeader target;

  public TransactionHistoryRecyclerAdapter$SectionHeader_ViewBinding(
      TransactionHistoryRecyclerAdapter.SectionHeader target, View source) {
    this.target = target;

    target.mSectionHeader = Utils.findRequiredViewAsType(source, IdResources.section_header, "field 'mSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryRecyclerAdapter.SectionHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionHeader = null;
  }
}
