/*
 * Feeds a RecyclerView with transaction history entries as section headers or transaction rows,
 * chosen by each entry's view type. setViewHolder builds and themes the row shells once, and
 * onBindData fills in the title, icon, amount text exactly as stored, and a key-value metadata
 * form. Taps on that form go through handleItemClick to the optional listener. The loading flag
 * switches the footer between a text message and a progress bar when the footer is bound.
 */
package com.ixvovo.mmrmtransaction;

import theme.ThemeManager;

import androidx.core.content.ContextCompat;

import formadapter.FormItemAdapter;

import app.formitem2.FormField;

import res.DimenIds;
import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;
import com.ixvovo.wmaformview.FormView;

public class TransactionHistoryAdapter extends RecyclerViewBaseAdapter<TransactionHistoryData> {

    /**
     * Used to inflate rows, load icons and resolve themed colors and strings.
     */
    public Context context;
    /**
     * Read only in onBindFooterItemViewHolder; setLoading just assigns it, so the footer changes
     * on its next bind.
     */
    public boolean loading = false;
    /**
     * Notified with the tapped entry; null means taps are ignored.
     */
    public OnTransactionClickListener listener;

    public TransactionHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setListener(OnTransactionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getContentItemViewType(int position) {
        // An empty list reports type 0, which gets a transaction row shell from setViewHolder and
        // no binding in onBindData.
        if (getDataList().isEmpty()) {
            return 0;
        }
        // Types come straight from the data, so they must match the 10 and 12 that onBindData and
        // setViewHolder test for.
        return getData(position).getViewType();
    }

    /**
     * Binds by the value passed as viewType; any value other than 10 or 12 binds nothing.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, TransactionHistoryData data, int viewType) {
        // View type 10 is a section header, 12 a transaction row.
        if (viewType == 10) {
            ((SectionHeaderViewHolder) holder).mSectionHeader.setText(data.getTitle());
        }
        if (viewType == 12) {
            // Safe to cast because every type other than 10 is inflated as a
            // TransactionItemViewHolder.
            TransactionItemViewHolder transactionHolder = (TransactionItemViewHolder) holder;
            // TextUtils.isEmpty treats null and "" alike: both skip the image load and hide the
            // icon.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                // Made visible again before loading, since a recycled holder may have been hidden
                // by an earlier entry.
                TransactionItemViewHolder.getIconView(transactionHolder).setVisibility(View.VISIBLE);
                ImageHelper.loadImage(context, TransactionItemViewHolder.getIconView(transactionHolder), data.getIconUrl());
            } else {
                // Only visibility changes here; the ImageView keeps whatever drawable it last
                // held.
                TransactionItemViewHolder.getIconView(transactionHolder).setVisibility(View.GONE);
            }
            TransactionItemViewHolder.getTitleView(transactionHolder).setText(data.getTitle());
            // The amount is shown as stored, with no sign template applied.
            TransactionItemViewHolder.getAmountView(transactionHolder).setText(data.getAmount());

            FormItemAdapter formItemAdapter = new FormItemAdapter();
            // Key, value and separator sizes are set one by one to the same dimension, with one
            // theme color for the text.
            FormField keyValueView = new KeyValueView(context).addKeyValueDataList(data.getTxMeta())
            .setKeyValueTextColor(ContextCompat.getColor(context, ThemeManager.getInstance().getColorId("common_list_second_text")))
                    .setKeyTextSize(DimenIds.textSize)
                    .setValueTextSize(DimenIds.textSize)
                    .setSeparator(ThemeManager.getInstance().getStringId("g_colon"))
                    .setSeparatorTextSize(DimenIds.textSize)
                    .build();
            // Each bind builds a new single-item adapter, so the metaForm shows only this entry's
            // metadata.
            formItemAdapter.addItem(keyValueView);
            TransactionItemViewHolder.getMetaForm(transactionHolder).setAdapter(formItemAdapter);
            // Only the key-value view gets this listener; the lambda captures this bind's entry,
            // not the position.
            keyValueView.getView().setOnClickListener(view -> handleItemClick(data, view));
        }

    }

    public final void handleItemClick(TransactionHistoryData data, View view) {
        // Taps are dropped while no listener is set; the view parameter is unused.
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int positionStart) {
        final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // While loading is true the footer shows the txnhistory_footer text and no progress bar;
        // otherwise it shows only the progress bar.
        if (loading) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
            footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setText(ThemeManager.getInstance().getStringId("txnhistory_footer"));
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Type 10 alone maps to the section header layout; all other types fall through to the
        // transaction item.
        if (viewType == 10) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.sectionHeader, parent, false);
            return new SectionHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(LayoutIds.transactionItem, parent, false);
        TransactionItemViewHolder transactionItemViewHolder = new TransactionItemViewHolder(view);
        // Background and title color are applied once per holder here, so binds don't repeat them.
        TransactionItemViewHolder.getRootLayout(transactionItemViewHolder).setBackground(ThemeManager.getInstance().getItemBackground());
        TransactionItemViewHolder.getTitleView(transactionItemViewHolder).setTextColor(ContextCompat.getColor(context, ThemeManager.getInstance().getColorId(
                "common_brand_small_text")));
        return transactionItemViewHolder;
    }

    /**
     * Caches the row's child views, looked up by id once in the constructor.
     */
    public static class TransactionItemViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;
        public TextView titleView;
        public ImageView iconView;
        public TextView amountView;
        public FormView metaForm;

        public TransactionItemViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(ViewIds.rootLayout);
            iconView = view.findViewById(ViewIds.iconView);
            titleView = view.findViewById(ViewIds.titleView);
            amountView = view.findViewById(ViewIds.amountView);
            metaForm = view.findViewById(ViewIds.metaForm);
        }

        /**
         * Static accessors that return the given holder's public fields.
         */
        public static RelativeLayout getRootLayout(TransactionItemViewHolder holder) {
            return holder.rootLayout;
        }

        public static TextView getTitleView(TransactionItemViewHolder holder) {
            return holder.titleView;
        }

        public static ImageView getIconView(TransactionItemViewHolder holder) {
            return holder.iconView;
        }

        public static TextView getAmountView(TransactionItemViewHolder holder) {
            return holder.amountView;
        }

        public static FormView getMetaForm(TransactionItemViewHolder holder) {
            return holder.metaForm;
        }
    }

    /**
     * Receives the entry whose metadata view was tapped.
     */
    public interface OnTransactionClickListener {
        void onItemClick(TransactionHistoryData transactionHistoryData);
    }
}
