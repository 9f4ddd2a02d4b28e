/*
 * Feeds a RecyclerView with transaction history entries. Each entry's own view type picks either a
 * section header row or a compact transaction row. setViewHolder inflates and themes the row
 * shells once, and onBindData then fills each one with title, icon, signed amount text and a
 * key-value metadata form. Taps on the metadata view reach the optional listener through
 * handleItemClick. The loading flag affects only how the footer is bound, so a change shows the
 * next time the footer is rebound.
 */
package com.ixvovo.mmrmtransaction;

import theme.ThemeManager;

import androidx.core.content.ContextCompat;

import format.AmountParser;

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

public class CompactTransactionHistoryAdapter extends RecyclerViewBaseAdapter<TransactionHistoryData> {

    /**
     * Receives the entry whose metadata view was tapped; it may stay null, and then taps are
     * ignored.
     */
    public OnTransactionSelectListener listener;
    /**
     * Used to inflate rows, load icons and resolve themed strings and colors.
     */
    public Context context;
    /**
     * Read only when the footer is bound, where it decides which footer parts are visible.
     */
    public boolean loading = false;

    public CompactTransactionHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only stores the flag; nothing here asks the adapter to refresh, so the footer keeps its old
     * state until it is next bound.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setListener(OnTransactionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getContentItemViewType(int position) {
        // An empty list yields type 0, which setViewHolder inflates as a transaction row and
        // onBindData leaves unfilled.
        if (getDataList().isEmpty()) {
            return 0;
        }
        // The entry's viewType is returned unchanged, so types other than 10 and 12 get a
        // transaction row shell that is never filled.
        return getData(position).getViewType();
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, TransactionHistoryData transactionHistoryData, int viewType) {
        // View type 10 is a section header, 12 a transaction row.
        if (viewType == 10) {
            ((SectionHeaderViewHolder) holder).mSectionHeader.setText(transactionHistoryData.getTitle());
        }
        if (viewType == 12) {
            // The cast holds because setViewHolder builds a CompactTransactionItemViewHolder for
            // every type except 10.
            CompactTransactionItemViewHolder transactionHolder = (CompactTransactionItemViewHolder) holder;
            // Null and "" both skip the image load, and the icon is cleared and hidden.
            if (!TextUtils.isEmpty(transactionHistoryData.getIconUrl())) {
                // Visibility is restored first because a recycled holder may have been hidden
                // while bound to an entry without an icon.
                CompactTransactionItemViewHolder.getIconView(transactionHolder).setVisibility(View.VISIBLE);
                ImageHelper.loadImage(context, CompactTransactionItemViewHolder.getIconView(transactionHolder), transactionHistoryData.getIconUrl());
            } else {
                // Clearing the drawable means a recycled holder does not keep the previous entry's
                // image.
                CompactTransactionItemViewHolder.getIconView(transactionHolder).setImageDrawable(null);
                CompactTransactionItemViewHolder.getIconView(transactionHolder).setVisibility(View.GONE);
            }
            CompactTransactionItemViewHolder.getTitleView(transactionHolder).setText(transactionHistoryData.getTitle());

            // The amount is parsed only to choose the template, and the original string is the
            // format argument; zero counts as non-negative, so "0.00" goes to txn_positiveamount
            // and "-12.50" to txn_negativeamount, each with its own text inserted.
            String amount = AmountParser.parseAmount(transactionHistoryData.getAmount()) >= 0 ? context.getString(ThemeManager.getInstance().getStringId("txn_positiveamount"), transactionHistoryData.getAmount())
                    : context.getString(ThemeManager.getInstance().getStringId("txn_negativeamount"),transactionHistoryData.getAmount());
            CompactTransactionItemViewHolder.getAmountView(transactionHolder).setText(amount);

            // A new adapter and KeyValueView are built on every bind and replace whatever the
            // recycled holder's metaForm showed.
            FormItemAdapter formItemAdapter = new FormItemAdapter();
            // Keys, values and separator share one text size and the theme's secondary list text
            // color.
            FormField keyValueView = new KeyValueView(context).addKeyValueDataList(transactionHistoryData.getTxMeta())
                    .setKeyValueTextColor(ContextCompat.getColor(context, ThemeManager.getInstance().getColorId("common_list_second_text")))
                    .setKeyValueTextSize(DimenIds.textSize)
                    .setSeparator(ThemeManager.getInstance().getStringId("g_colon"))
                    .build();
            formItemAdapter.addItem(keyValueView);
            CompactTransactionItemViewHolder.getMetaForm(transactionHolder).setAdapter(formItemAdapter);
            // The listener sits on the key-value view, not the row root, so taps elsewhere on the
            // row do nothing here; the lambda captures this bind's entry.
            keyValueView.getView().setOnClickListener(view -> handleItemClick(transactionHistoryData, view));
        }
    }

    private void handleItemClick(TransactionHistoryData transactionHistoryData, View view) {
        // With no listener set, the tap is dropped; the view argument is never used.
        if (listener != null) {
            listener.onItemClick(transactionHistoryData);
        }
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int positionStart) {
        final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // The footer text is hidden in both branches.
        footerViewHolder.mFooterText.setVisibility(View.GONE);

        // The progress bar is GONE while loading is true and VISIBLE while it is false.
        if (loading) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Only type 10 gets a section header; every other type, including 0 and 12, gets the
        // transaction item layout.
        if (viewType == 10) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.sectionHeader, parent, false);
            return new SectionHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(LayoutIds.transactionItem, parent, false);
        CompactTransactionItemViewHolder compactTransactionItemViewHolder = new CompactTransactionItemViewHolder(view);
        // Theme background and title color are set once at creation, not per bind, so recycled
        // holders keep them.
        CompactTransactionItemViewHolder.getRootLayout(compactTransactionItemViewHolder).setBackground(ThemeManager.getInstance().getItemBackground());
        CompactTransactionItemViewHolder.getTitleView(compactTransactionItemViewHolder).setTextColor(ContextCompat.getColor(context, ThemeManager.getInstance().getColorId(
                "common_brand_small_text")));
        return compactTransactionItemViewHolder;
    }

    /**
     * Holds the transaction row's child views, looked up by id once when the row is inflated.
     */
    public static class CompactTransactionItemViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;
        public TextView titleView;
        public ImageView iconView;
        public TextView amountView;
        public FormView metaForm;

        public CompactTransactionItemViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(ViewIds.rootLayout);
            iconView = view.findViewById(ViewIds.iconView);
            titleView = view.findViewById(ViewIds.titleView);
            amountView = view.findViewById(ViewIds.amountView);
            metaForm = view.findViewById(ViewIds.metaForm);
        }

        /**
         * Each static accessor takes the holder as its argument and returns the matching public
         * field.
         */
        public static RelativeLayout getRootLayout(CompactTransactionItemViewHolder holder) {
            return holder.rootLayout;
        }

        public static TextView getTitleView(CompactTransactionItemViewHolder holder) {
            return holder.titleView;
        }

        public static ImageView getIconView(CompactTransactionItemViewHolder holder) {
            return holder.iconView;
        }

        public static TextView getAmountView(CompactTransactionItemViewHolder holder) {
            return holder.amountView;
        }

        public static FormView getMetaForm(CompactTransactionItemViewHolder holder) {
            return holder.metaForm;
        }
    }

    /**
     * Called with the bound entry when its metadata view is tapped.
     */
    public interface OnTransactionSelectListener {
        void onItemClick(TransactionHistoryData transactionHistoryData);
    }
}
