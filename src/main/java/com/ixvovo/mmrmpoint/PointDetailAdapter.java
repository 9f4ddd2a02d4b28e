/*
 * Binds point transaction rows and month section headers for a RecyclerView on top of
 * RecyclerViewBaseAdapter, which supplies the data list, the context and the footer hook. Each
 * item's view type picks the holder. Type 10 inflates a section header, and any other value
 * inflates a detail row. onBindData fills in types 10 and 12 only. A detail row shows the title, a
 * signed amount string, and a form of transaction id and date that is rebuilt on every bind. Row
 * clicks go to an optional OnDetailItemClickListener, and setFooterLoading sets the flag that the
 * footer bind reads.
 */
package com.ixvovo.mmrmpoint;

import theme.ThemeManager;

import androidx.core.content.ContextCompat;
import style.DrawableProvider;
import formadapter.FormItemAdapter;
import util.AmountParser;
import app.popup.DimenIds;
import app.popup.LayoutIds;
import app.popup.ViewIds;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;
import com.ixvovo.wmaformview.FormView;

public class PointDetailAdapter extends RecyclerViewBaseAdapter<MyPointDetailData> {

    /**
     * Set through setItemClickListener and may stay null, in which case row clicks do nothing.
     */
    public OnDetailItemClickListener itemClickListener;
    /**
     * Read only when the footer is bound; changing it through setFooterLoading does not rebind the
     * footer by itself.
     */
    public boolean footerLoading;

    public PointDetailAdapter(Context context) {
        super(context);
        footerLoading = false;
    }

    @Override
    public int getContentItemViewType(int position) {
        // With an empty list the type is 0 and position is never read. Otherwise the item decides,
        // and 10 and 12 are the values onBindData handles.
        return getDataList().isEmpty() ? 0 : getData(position).getViewType();
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires the holder passed here to be a FooterViewHolder.
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // True shows the text and hides the progress bar, and false does the reverse, so exactly
        // one of the two is visible.
        if (footerLoading) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
            footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 10, including 0 from an empty list, gets a detail row holder.
        if (viewType == 10) {
            View view = LayoutInflater.from(mContext).inflate(LayoutIds.rowSectionHeader, parent, false);

            return new SectionHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(LayoutIds.rowPointDetail, parent, false);
            PointDetailViewHolder viewHolder = new PointDetailViewHolder(view);
            // Background, text size and colour are set once at creation, so recycled holders keep
            // them and onBindData only sets content.
            viewHolder.itemLayout.setBackground(DrawableProvider.getInstance().getListItemBackground());
            // The pixel size of DimenIds.paddingMedium becomes the title text size, given in px so
            // it is not scaled a second time.
            viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenIds.paddingMedium));
            viewHolder.titleView.setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_main_text")));
            return viewHolder;
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final MyPointDetailData data, int viewType) {
        // Types are matched one by one, so an item of any other type, such as 0, leaves the holder
        // unbound.
        if (viewType == 10) {
            SectionHeaderViewHolder viewHolder = (SectionHeaderViewHolder) holder;
            viewHolder.mSectionHeader.setText(data.getTitle());
        }

        if (viewType == 12) {
            PointDetailViewHolder viewHolder = (PointDetailViewHolder) holder;
            viewHolder.titleView.setText(data.getTitle());

            String amount;
            // A parsed value of zero or more selects the positive template, so 0 counts as
            // positive, while "-50" gets the negative template. The template receives the raw
            // amount string, not the parsed number.
            if (AmountParser.parse(data.getAmount()) >= 0) {
                amount = mContext.getString(ThemeManager.getInstance().getStringId("point_positiveamount"),
                        data.getAmount());
            } else {
                amount = mContext.getString(ThemeManager.getInstance().getStringId("point_negativeamount"),
                        data.getAmount());
            }

            viewHolder.amountView.setText(amount);

            KeyValueBean txnIdBean = new KeyValueBean();
            txnIdBean.setKey(mContext.getString(ThemeManager.getInstance().getStringId("point_txnid")));
            txnIdBean.setValue(data.getId());

            KeyValueBean txnDateBean = new KeyValueBean();
            txnDateBean.setKey(mContext.getString(ThemeManager.getInstance().getStringId("point_txndatetime")));
            txnDateBean.setValue(data.getDatetime());

            // A new FormItemAdapter is built on every bind, so a recycled holder shows this item's
            // id and date rather than an earlier item's.
            FormItemAdapter adapter = new FormItemAdapter();
            adapter.addItem(new KeyValueView(mContext).addKeyValueData(txnIdBean)
                    .addKeyValueData(txnDateBean)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_second_text")))
                    .setKeyTextSize(DimenIds.textSizeBody)
                    .setValueTextSize(DimenIds.textSizeBody)
                    .setSeparator(ThemeManager.getInstance().getStringId("g_colon"))
                    .setSeparatorTextSize(DimenIds.textSizeBody)
                    .build());
            viewHolder.formView.setAdapter(adapter);

            // The lambda captures this bind's data and replaces any listener left by an earlier
            // bind of the same holder.
            viewHolder.itemLayout.setOnClickListener(view -> onItemClick(data, view));
        }
    }

    public void setFooterLoading(boolean loading) {
        footerLoading = loading;
    }

    public void setItemClickListener(final OnDetailItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only the item reaches the listener, and nothing happens when no listener is set.
     */
    private void onItemClick(MyPointDetailData item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    public interface OnDetailItemClickListener {
        void onItemClick(MyPointDetailData data);
    }

    /**
     * Holds the row's views, each looked up once by a ViewIds id when the holder is created.
     */
    public static class PointDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView amountView;
        public FormView formView;
        public RelativeLayout itemLayout;
        public ImageView iconView;

        public PointDetailViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = (RelativeLayout) itemView.findViewById(ViewIds.summaryLabelId);
            this.iconView = (ImageView) itemView.findViewById(ViewIds.subtitleId);
            this.titleView = (TextView) itemView.findViewById(ViewIds.bodyTextId);
            this.amountView = (TextView) itemView.findViewById(ViewIds.listRootId);
            this.formView = (FormView) itemView.findViewById(ViewIds.bodyId);
        }
    }
}
