/*
 * Fills the four view fields of a transaction history row holder (icon, title, amount and
 * key-value form) from the inflated row, and nulls them on unbind. Each lookup is required, so a
 * layout lacking any of these ids fails when the holder is built, instead of leaving a null field
 * for onBindData to hit.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.core.transaction.IdResources;

public class TransactionSearchResultRecyclerAdapter$TransactionHistoryViewHolder_ViewBinding implements Unbinder {
    public TransactionSearchResultRecyclerAdapter.TransactionHistoryViewHolder target;

    public TransactionSearchResultRecyclerAdapter$TransactionHistoryViewHolder_ViewBinding(TransactionSearchResultRecyclerAdapter.TransactionHistoryViewHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, IdResources.icon, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, IdResources.label, "field 'mTitle'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, IdResources.amount, "field 'mAmount'", TextView.class);
        target.mKeyValueForm = Utils.findRequiredViewAsType(source, IdResources.key_value_form, "field 'mKeyValueForm'", FormView.class);
    }

    @Override
    public void unbind() {
        TransactionSearchResultRecyclerAdapter.TransactionHistoryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a repeated unbind throws "Bindings already
        // cleared" rather than running twice.
        this.target = null;

        target.mIcon = null;
        target.mTitle = null;
        target.mAmount = null;
        target.mKeyValueForm = null;
    }
}
