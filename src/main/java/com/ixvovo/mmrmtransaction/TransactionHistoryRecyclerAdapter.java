/*
 * Turns TransactionHistoryData items into a list that mixes section header rows and transaction
 * record rows, choosing between them by each item's own view type. getContentItemViewType reads
 * that type, setViewHolder inflates a header layout for type 10 and a record layout for any other
 * type, and onBindData fills the matching holder. Each record row gets a new FormAdapter that
 * holds one KeyValueView built from the item's metadata, and taps on that view go to the optional
 * clickListener. The base adapter's footer shows either a progress bar or a closing text,
 * depending on showFooterText.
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

import app.modules.formview.adapter.FormAdapter;
import app.modules.formview.item.FormItem;
import app.modules.transaction.ColorResources;
import app.modules.transaction.DimenResources;
import app.modules.transaction.IdResources;
import app.modules.transaction.LayoutResources;
import app.modules.transaction.StringResources;

public class TransactionHistoryRecyclerAdapter extends RecyclerViewBaseAdapter<TransactionHistoryData> {

    /**
     * Kept apart from the base adapter's context and used for every inflation, color lookup and
     * image load in this class.
     */
    public Context context;
    /**
     * false shows the loading spinner in the footer, and true shows the end-of-list text instead.
     */
    public boolean showFooterText = false;
    /**
     * Optional. A null listener makes taps on records do nothing.
     */
    public TransactionHistoryClickListener clickListener;

    public TransactionHistoryRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getContentItemViewType(int position) {
        // An empty data list yields type 0 without calling getData, so no item is looked up for a
        // position that has no data.
        if (getDataList().isEmpty()) {
            return 0;
        }
        TransactionHistoryData data = getData(position);
        return data.getViewType();
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Type 10 gets the section header layout. Any other value, including 0 and 12, gets the
        // record layout.
        if (viewType == 10) {
            v = LayoutInflater.from(context).inflate(LayoutResources.transaction_view_transaction_history_section_header, parent, false);
            return new SectionHeader(v);
        } else {
            v = LayoutInflater.from(context).inflate(LayoutResources.formview_item_record_view, parent, false);
            TransactionHistoryViewHolder viewHolder = new TransactionHistoryViewHolder(v);
            // The title color is set once when the holder is created, so binding never needs to
            // reset it.
            viewHolder.mTitle.setTextColor(ContextCompat.getColor(context, ColorResources.common_brand_small_text));
            return viewHolder;
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final TransactionHistoryData data, int viewType) {
        // 10 is a section header row, 12 a transaction record row
        if (viewType == 10) {
            SectionHeader viewHolder = (SectionHeader) holder;
            viewHolder.mSectionHeader.setText(data.getTitle());
        }
        if (viewType == 12) {
            TransactionHistoryViewHolder viewHolder = (TransactionHistoryViewHolder) holder;
            // The icon is shown only when its URL is non-empty. Otherwise the drawable is cleared
            // as well as hidden, so a recycled holder does not keep the previous row's image.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                viewHolder.mIcon.setVisibility(View.VISIBLE);
                ImageHelper.loadImage(context, viewHolder.mIcon, data.getIconUrl());
            } else {
                viewHolder.mIcon.setImageDrawable(null);
                viewHolder.mIcon.setVisibility(View.GONE);
            }
            viewHolder.mTitle.setText(data.getTitle());
            viewHolder.mAmount.setText(data.getAmount());
            // A new adapter and KeyValueView are built on every bind and replace the form's
            // previous adapter, so the form shows only this item's metadata.
            FormAdapter adapter = new FormAdapter();
            FormItem item = new KeyValueView(context)
                    .addKeyValueDataList(data.getTxMeta())
                    .setKeyValueTextColor(ContextCompat.getColor(context, ColorResources.common_list_second_text))
                    .setKeyTextSize(DimenResources.s)
                    .setValueTextSize(DimenResources.s)
                    .setSeparator(StringResources.g_colon)
                    .setSeparatorTextSize(DimenResources.s)
                    .build();
            adapter.addItem(item);
            viewHolder.mKeyValueForm.setAdapter(adapter);
            // The listener goes on the key-value view, not on the whole row, so only taps on that
            // form area report the item.
            item.getView().setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(data);
                }
            });
        }
    }

    /**
     * Both branches set the visibility of both views, so the footer never shows the spinner and
     * the text together.
     */
    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewBaseAdapter.FooterViewHolder footerViewHolder = (RecyclerViewBaseAdapter.FooterViewHolder) holder;
        if (showFooterText) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
            footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setText(StringResources.txnhistory_footer);
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect the next time the footer is bound. This setter does not refresh the footer
     * itself.
     */
    public void setShowFooterText(boolean showFooterText) {
        this.showFooterText = showFooterText;
    }

    public void setClickListener(TransactionHistoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TransactionHistoryClickListener {
        void onItemClick(TransactionHistoryData data);
    }

    /**
     * An inner holder for record rows whose four views are bound by ButterKnife in the
     * constructor.
     */
    public class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(IdResources.icon)
        public ImageView mIcon;
        @BindView(IdResources.label)
        public TextView mTitle;
        @BindView(IdResources.amount)
        public TextView mAmount;
        @BindView(IdResources.key_value_form)
        public FormView mKeyValueForm;

        public TransactionHistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner holder for type 10 rows that holds only the header text.
     */
    public class SectionHeader extends RecyclerView.ViewHolder {
        @BindView(IdResources.section_header)
        public TextView mSectionHeader;

        public SectionHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
