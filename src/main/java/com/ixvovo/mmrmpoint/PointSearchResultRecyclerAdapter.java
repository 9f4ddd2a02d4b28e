/*
 * Shows point search results in a RecyclerView, where each MyPointDetailData item reports its own
 * view type: 10 for a section header with a title, 12 for a point record row. setViewHolder
 * inflates the matching layout for each type, and onBindData fills it, building a fresh key-value
 * form with the transaction id and date time for every record row it binds. Record row clicks go
 * to the OnItemClickListener set by the caller. setFooterLoading controls the progress bar in the
 * base adapter's footer.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpointapi.model.local.MyPointDetailData;
import com.ixvovo.wmaformview.FormView;

import app.modules.common.util.AmountUtils;
import app.modules.form.adapter.FormAdapter;
import app.modules.point.Colors;
import app.modules.point.Dimens;
import app.modules.point.Ids;
import app.modules.point.Layouts;
import app.modules.point.Strings;

public class PointSearchResultRecyclerAdapter extends RecyclerViewBaseAdapter<MyPointDetailData> {
    /**
     * Read when a row is clicked rather than when it is bound, so a listener set later still
     * applies to rows already on screen. A null listener means clicks are ignored.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Read only in onBindFooterItemViewHolder, so a change shows only after the footer is bound
     * again.
     */
    public boolean footerLoading = false;

    public PointSearchResultRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // 10 is the section header view type
        if (viewType == 10) {
            View view = LayoutInflater.from(mContext).inflate(Layouts.point_view_point_detail_section_header, parent, false);
            return new SectionHeader(view);
        }

        View view = LayoutInflater.from(mContext).inflate(Layouts.formview_item_record_view, parent, false);
        PointDetailViewHolder holder = new PointDetailViewHolder(view);
        // getDimensionPixelSize already yields pixels, so the PX unit keeps the size from being
        // scaled a second time.
        holder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(Dimens.m));
        holder.mTitle.setTextColor(ContextCompat.getColor(mContext, Colors.common_list_main_text));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyPointDetailData data, int viewType) {
        // 10: section header, 12: point record item
        if (viewType == 10) {
            ((SectionHeader) holder).mSectionHeader.setText(data.getTitle());
        }

        // Types other than 10 and 12 bind nothing, leaving the holder as inflated.
        if (viewType == 12) {
            PointDetailViewHolder pointDetailViewHolder = (PointDetailViewHolder) holder;
            pointDetailViewHolder.mTitle.setText(data.getTitle());
            String amount;
            // Zero counts as positive, so an amount of "0" uses point_positiveamount while "-50"
            // uses point_negativeamount. The raw string, not the parsed number, is passed into
            // either format.
            if (AmountUtils.parseAmount(data.getAmount()) >= 0) {
                amount = mContext.getString(Strings.point_positiveamount, data.getAmount());
            } else {
                amount = mContext.getString(Strings.point_negativeamount, data.getAmount());
            }
            pointDetailViewHolder.mAmount.setText(amount);

            KeyValueBean keyValueTxnId = new KeyValueBean();
            keyValueTxnId.setKey(mContext.getString(Strings.point_txnid));
            keyValueTxnId.setValue(data.getId());

            KeyValueBean keyValueDateTime = new KeyValueBean();
            keyValueDateTime.setKey(mContext.getString(Strings.point_txndatetime));
            keyValueDateTime.setValue(data.getDatetime());

            // A new adapter and KeyValueView are made on every bind, so a recycled holder shows
            // only the current record's id and date time, not rows from the item it showed before.
            FormAdapter keyValueFormAdapter = new FormAdapter();
            KeyValueView keyValueView = new KeyValueView(mContext).addKeyValueData(keyValueTxnId)
                    .addKeyValueData(keyValueDateTime)
                    .setKeyTextColor(ContextCompat.getColor(mContext, Colors.common_list_second_text))
                    .setKeyTextSize(Dimens.s)
                    .setValueTextColor(ContextCompat.getColor(mContext, Colors.common_list_second_text))
                    .setValueTextSize(Dimens.s)
                    .setSeparator(Strings.g_colon)
                    .setSeparatorTextColor(ContextCompat.getColor(mContext, Colors.common_list_second_text))
                    .setSeparatorTextSize(Dimens.s)
                    .build();
            keyValueFormAdapter.addItem(keyValueView);
            pointDetailViewHolder.mKeyValueForm.setAdapter(keyValueFormAdapter);
            // Replaces any listener from a previous bind, so a recycled row reports the item it
            // now shows.
            pointDetailViewHolder.mRootLayout.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data);
                }
            });
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        // An empty list returns 0 without calling getData, which would have no item to read.
        if (getDataList().isEmpty()) {
            return 0;
        }
        return getData(position).getViewType();
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // The progress bar is hidden while footerLoading is true and shown while it is false.
        footerViewHolder.mProgressBar.setVisibility(footerLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // The cast assumes the base adapter creates a FooterViewHolder.
        FooterViewHolder footerViewHolder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        // The footer text is hidden when the holder is created, leaving the progress bar for
        // onBindFooterItemViewHolder to toggle.
        footerViewHolder.mFooterText.setVisibility(View.GONE);
        return footerViewHolder;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFooterLoading(boolean footerLoading) {
        this.footerLoading = footerLoading;
    }

    public interface OnItemClickListener {
        void onItemClick(MyPointDetailData item);
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter. Its one field is bound in the
     * constructor.
     */
    public class SectionHeader extends RecyclerView.ViewHolder {
        @BindView(Ids.section_header) public TextView mSectionHeader;

        public SectionHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the record row views, which its constructor binds. setViewHolder styles the title once
     * per created holder, while onBindData sets the content on each bind.
     */
    public class PointDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(Ids.root_layout) public RelativeLayout mRootLayout;
        @BindView(Ids.icon) public ImageView mIcon;
        @BindView(Ids.label) public TextView mTitle;
        @BindView(Ids.amount) public TextView mAmount;
        @BindView(Ids.key_value_form) public FormView mKeyValueForm;

        public PointDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
