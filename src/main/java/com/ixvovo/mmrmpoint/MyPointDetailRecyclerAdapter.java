/*
 * Drives the point detail list, where each data item reports its own view type: 10 for a section
 * header and 12 for a point record. That type picks both the holder created in setViewHolder and
 * the binding done in onBindData. Record rows show a title, a signed amount and a small key-value
 * form with the transaction id and time, and they pass taps to an optional listener. The footer
 * shows a progress bar until setLoaded(true) has been called and the footer is bound again.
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

import com.ixvovo.common.util.AmountUtils;
import com.ixvovo.formview.adapter.FormAdapter;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpointapi.model.local.MyPointDetailData;
import com.ixvovo.wmaformview.FormView;

public class MyPointDetailRecyclerAdapter extends RecyclerViewBaseAdapter<MyPointDetailData> {

    public OnDetailClickListener detailClickListener;
    /**
     * False shows the footer's progress bar and true shows its text. It is read only when the
     * footer is bound.
     */
    public boolean loaded = false;

    public MyPointDetailRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, final MyPointDetailData data, int viewType) {

        // section header
        if (viewType == 10) {

            SectionHeader sectionHeader = (SectionHeader) viewHolder;

            sectionHeader.mSectionHeader.setText(data.getTitle());

        }
        // point record
        if (viewType == 12) {

            PointDetailViewHolder pointDetailViewHolder = (PointDetailViewHolder) viewHolder;

            //title
            pointDetailViewHolder.mTitle.setText(data.getTitle());

            //point amount
            String pointAmount = AmountUtils.parseAmount(data.getAmount()) >= 0 ?
                    mContext.getString(R.string.point_positiveamount, data.getAmount())
                    : mContext.getString(R.string.point_negativeamount, data.getAmount());
            pointDetailViewHolder.mAmount.setText(pointAmount);

            //key value view
            KeyValueBean keyValueBean1 = new KeyValueBean();
            keyValueBean1.setKey(mContext.getString(R.string.point_txnid));
            keyValueBean1.setValue(data.getId());

            KeyValueBean keyValueBean2 = new KeyValueBean();
            keyValueBean2.setKey(mContext.getString(R.string.point_txndatetime));
            keyValueBean2.setValue(data.getDatetime());


            // A new form adapter is made on each bind, so a recycled holder never keeps rows from
            // its previous item.
            FormAdapter formAdapter = new FormAdapter();

            formAdapter.addItem(new KeyValueView(mContext)
                    .addKeyValueData(keyValueBean1)
                    .addKeyValueData(keyValueBean2)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text))
                    .setKeyTextSize(R.dimen.s)
                    .setValueTextSize(R.dimen.s)
                    .setSeparator(R.string.g_colon)
                    .setSeparatorTextSize(R.dimen.s)
                    .build());

            pointDetailViewHolder.mKeyValueForm.setAdapter(formAdapter);


            //click event
            pointDetailViewHolder.mRootLayout.setOnClickListener(v -> {
                OnDetailClickListener detailClickListener = this.detailClickListener;
                if (detailClickListener != null) {
                    detailClickListener.onClick(data);
                }
            });

        }
    }

    /**
     * Null is allowed; taps on records are then ignored.
     */
    public void setItemClickListener(OnDetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public class PointDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        public RelativeLayout mRootLayout;

        @BindView(R.id.icon)
        public ImageView mIcon;

        @BindView(R.id.label)
        public TextView mTitle;

        @BindView(R.id.amount)
        public TextView mAmount;

        @BindView(R.id.key_value_form)
        public FormView mKeyValueForm;

        public PointDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class SectionHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.section_header)
        public TextView mSectionHeader;

        public SectionHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getContentItemViewType(int position) {

        if (getDataList().isEmpty()) {
            return 0;
        } else {
            return getData(position).getViewType();
        }

    }

    /**
     * Only stores the flag; the footer shows the change when it is next bound.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder footerViewHolder, int position) {

        FooterViewHolder holder = (FooterViewHolder) footerViewHolder;

        if (loaded) {
            holder.mProgressBar.setVisibility(View.GONE);
            holder.mFooterText.setVisibility(View.VISIBLE);
        } else {
            holder.mProgressBar.setVisibility(View.VISIBLE);
            holder.mFooterText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {

        // Only 10 gets a section header; every other type, 0 and 12 included, gets a record
        // holder.
        if (viewType == 10) {

            View headerView = LayoutInflater.from(mContext).inflate(R.layout.point_view_point_detail_section_header, parent, false);
            return new SectionHeader(headerView);
        } else {

            View pointView = LayoutInflater.from(mContext).inflate(R.layout.formview_item_record_view, parent, false);
            PointDetailViewHolder pointDetailViewHolder = new PointDetailViewHolder(pointView);

            // Title size, in pixels from the m dimension, and title color are set once when the
            // holder is made, not on each bind.
            pointDetailViewHolder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.m));
            pointDetailViewHolder.mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));

            return pointDetailViewHolder;
        }


    }

    public interface OnDetailClickListener {
        void onClick(MyPointDetailData data);
    }
}
