/*
 * Adapts a list of transaction history entries into a RecyclerView that mixes section header rows
 * and transaction rows, with the kind chosen by each entry's own view type. setViewHolder inflates
 * a holder for that kind, and onBindData fills it from one entry. A row's key-value block forwards
 * clicks to the listener set through setOnItemClickListener. The footer row's look depends on the
 * isLoading flag set by setLoading.
 */
package com.ixvovo.mmrmtransaction;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;
import com.ixvovo.wmaformview.FormView;

import app.core.form.adapter.FormAdapter;
import app.core.form.item.FormItem;
import app.core.transaction.ColorResources;
import app.core.transaction.DimenResources;
import app.core.transaction.IdResources;
import app.core.transaction.LayoutResources;
import app.core.transaction.StringResources;
import app.core.util.amount.AmountUtils;

public class TransactionSearchResultRecyclerAdapter extends RecyclerViewBaseAdapter<TransactionHistoryData> {
    /**
     * Read when a click happens, not when the row is bound, so a listener set or cleared later
     * still applies to rows already on screen; null makes clicks do nothing.
     */
    public OnItemClickListener listener;
    public Context context;
    public boolean isLoading = false;

    public TransactionSearchResultRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    // View type 10 is a section header, 12 a transaction history row
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 10:
                View view = LayoutInflater.from(context).inflate(LayoutResources.transaction_view_transaction_history_section_header, parent, false);
                viewHolder = new SectionHeader(view);
                break;
            // Every type other than 10 lands here, including the 0 that getContentItemViewType
            // returns for an empty list.
            default:
                View view1 = LayoutInflater.from(context).inflate(LayoutResources.formview_item_record_view, parent, false);
                TransactionHistoryViewHolder transactionHistoryViewHolder = new TransactionHistoryViewHolder(view1);
                // The title colour is set once per holder at creation, so onBindData need not
                // reset it on recycled rows.
                transactionHistoryViewHolder.mTitle.setTextColor(ContextCompat.getColor(context, ColorResources.common_brand_small_text));
                viewHolder = transactionHistoryViewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, final TransactionHistoryData data, int viewType) {
        if (viewType == 10) {
            ((SectionHeader) viewHolder).mSectionHeader.setText(data.getTitle());
        }
        if (viewType == 12) {
            TransactionHistoryViewHolder transactionHistoryViewHolder = (TransactionHistoryViewHolder) viewHolder;
            // TextUtils.isEmpty covers both null and an empty string, and both hide the icon with
            // GONE so the row keeps no blank space for it.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                // VISIBLE is set again on each bind because a recycled holder may have been hidden
                // for an earlier entry.
                transactionHistoryViewHolder.mIcon.setVisibility(View.VISIBLE);
                ImageHelper.loadImage(context, transactionHistoryViewHolder.mIcon, data.getIconUrl());
            } else {
                transactionHistoryViewHolder.mIcon.setVisibility(View.GONE);
            }
            transactionHistoryViewHolder.mTitle.setText(data.getTitle());

            // Zero counts as positive: an amount that parses to -12.5 picks the negative format
            // and 0 picks the positive one; either way the raw amount string is what gets
            // formatted in.
            String amountStr = AmountUtils.parseAmount(data.getAmount()) >= 0 ?
                    context.getString(StringResources.txn_positiveamount, data.getAmount()) :
                    context.getString(StringResources.txn_negativeamount, data.getAmount());
            transactionHistoryViewHolder.mAmount.setText(amountStr);

            // A fresh adapter holding a single key-value item is built on every bind and replaces
            // the previous one on the holder's form, so no rows from an older entry stay behind.
            FormAdapter formAdapter = new FormAdapter();
            FormItem item = new KeyValueView(context)
                    .addKeyValueDataList(data.getTxMeta())
                    .setKeyValueTextColor(ContextCompat.getColor(context, ColorResources.common_list_second_text))
                    .setKeyValueTextSize(DimenResources.s)
                    .setSeparator(StringResources.g_colon)
                    .build();
            formAdapter.addItem(item);
            transactionHistoryViewHolder.mKeyValueForm.setAdapter(formAdapter);

            // Only the key-value item's view gets the click handler, not the whole row; the lambda
            // captures this bind's entry, and a later bind makes a new item with its own handler.
            item.getView().setOnClickListener(view -> {
                if (TransactionSearchResultRecyclerAdapter.this.listener != null) {
                    TransactionSearchResultRecyclerAdapter.this.listener.onItemClick(data);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void setLoading(boolean loading){
        isLoading = loading;
    }

    @Override
    public int getContentItemViewType(int position) {
        // An empty list returns 0 before getData is called, so no lookup is made at a position the
        // list does not hold.
        if (getDataList().isEmpty()) {
            return 0;
        } else {
            TransactionHistoryData transactionHistoryData = getData(position);
            return transactionHistoryData.getViewType();
        }
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
        // The footer text is hidden on every bind, whatever the loading flag.
        footerViewHolder.mFooterText.setVisibility(View.GONE);

        if(isLoading){
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
        }
        else{
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TransactionHistoryData data);
    }

    public class SectionHeader extends RecyclerView.ViewHolder {
        @BindView(IdResources.section_header)
        public TextView mSectionHeader;

        public SectionHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(IdResources.icon)
        public ImageView mIcon;
        @BindView(IdResources.label)
        public TextView mTitle;
        @BindView(IdResources.amount)
        public TextView mAmount;
        @BindView(IdResources.key_value_form)
        public FormView mKeyValueForm;

        public TransactionHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
