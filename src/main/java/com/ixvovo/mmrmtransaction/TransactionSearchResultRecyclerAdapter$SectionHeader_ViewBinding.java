/*
 * Looks up the section header TextView in the row view and stores it on the SectionHeader holder,
 * then clears that reference on unbind; the holder's constructor starts this through
 * ButterKnife.bind.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.transaction.IdResources;

public class TransactionSearchResultRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
    public TransactionSearchResultRecyclerAdapter.SectionHeader target;

    public TransactionSearchResultRecyclerAdapter$SectionHeader_ViewBinding(TransactionSearchResultRecyclerAdapter.SectionHeader target, View source) {
        this.target = target;

        target.mSectionHeader = Utils.findRequiredViewAsType(source, IdResources.section_header, "field 'mSectionHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionSearchResultRecyclerAdapter.SectionHeader target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw instead of silently succeeding.
        this.target = null;

        target.mSectionHeader = null;
    }
}
