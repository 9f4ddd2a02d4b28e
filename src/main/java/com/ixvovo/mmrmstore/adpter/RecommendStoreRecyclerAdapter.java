/*
 * Turns a list of RecommendStoreListData into selectable store rows inflated from a layout, each
 * showing brand, store name, address, distance and a radio button. setViewHolder inflates a row
 * and ListViewHolder binds its views through ButterKnife; onBindData then fills them from one
 * item, using the shared showBrandIcon flag and a global single-brand setting. Taps on the row or
 * on the radio button reach the registered clickListener only for items that are not already
 * checked. The adapter never changes an item's checked state itself.
 */
package com.ixvovo.mmrmstore.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import app.modules.store.R;

public class RecommendStoreRecyclerAdapter extends RecyclerViewBaseAdapter<RecommendStoreListData> {

    /**
     * Optional. When it is null, taps on rows do nothing.
     */
    public RecommendStoreClickListener clickListener;
    /**
     * Read at bind time, so a change affects only rows bound after it.
     */
    public boolean showBrandIcon;

    public RecommendStoreRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(mContext).inflate(R.layout.store_view_recommend_store_item, parent, false);
        return new ListViewHolder(v);
    }

    @Override
    public void onBindData(final RecyclerView.ViewHolder holder, final RecommendStoreListData data, int viewType) {
        final ListViewHolder viewHolder = (ListViewHolder) holder;
        // The brand header appears only when the app is not set to a single brand. Both branches
        // set visibility so that a recycled holder does not keep its earlier state.
        if (!LocalConfigHelper.getInstance().isSingleBrand()) {
            viewHolder.mBrandLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mBrandLayout.setVisibility(View.GONE);
        }
        // The brand image is loaded even when the icon ends up hidden below, because showBrandIcon
        // controls only visibility.
        ImageHelper.loadImage(mContext, viewHolder.mBrandIcon, data.getBrandImageUrl());
        if (showBrandIcon) {
            viewHolder.mBrandIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mBrandIcon.setVisibility(View.GONE);
        }
        viewHolder.mBrandLabel.setText(data.getBrandName());
        viewHolder.mStoreName.setText(data.getStoreName());
        viewHolder.mStoreAddress.setText(data.getStoreAddress());
        viewHolder.mStoreDistance.setText(data.getDistanceText(mContext));
        // Both states are set explicitly because a recycled radio button keeps the checked state
        // of the row it showed last.
        if (data.isChecked()) {
            viewHolder.mCheckRadioButton.setChecked(true);
        } else {
            viewHolder.mCheckRadioButton.setChecked(false);
        }
        // The button is re-enabled and given the enabled drawable on every bind, so each row shows
        // the same enabled look.
        viewHolder.mCheckRadioButton.setEnabled(true);
        viewHolder.mCheckRadioButton.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.store_referral_radio_button_enable));
        // The lambda captures this bind's data, so a click reports the item most recently bound to
        // this holder. Clicking an already checked item, or having no listener, does nothing.
        viewHolder.mCheckRadioButton.setOnClickListener(v -> {
            if (clickListener != null && !data.isChecked()) {
                clickListener.onItemClick(data);
            }
        });
        // Tapping anywhere on the row behaves the same as tapping the radio button.
        viewHolder.mRootLayout.setOnClickListener(v -> {
            if (clickListener != null && !data.isChecked()) {
                clickListener.onItemClick(data);
            }
        });
    }

    public void setClickListener(RecommendStoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setShowBrandIcon(boolean showBrandIcon) {
        this.showBrandIcon = showBrandIcon;
    }

    public interface RecommendStoreClickListener {
        void onItemClick(RecommendStoreListData data);
    }

    /**
     * A static holder whose fields are filled by ButterKnife.bind in the constructor. onBindData
     * reads these fields directly.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        public RelativeLayout mRootLayout;
        @BindView(R.id.store_view_title)
        public LinearLayout mBrandLayout;
        @BindView(R.id.icon)
        public ImageView mBrandIcon;
        @BindView(R.id.label)
        public TextView mBrandLabel;
        @BindView(R.id.store_name)
        public TextView mStoreName;
        @BindView(R.id.store_view_address)
        public TextView mStoreAddress;
        @BindView(R.id.store_view_distance)
        public TextView mStoreDistance;
        @BindView(R.id.checkbox)
        public AppCompatRadioButton mCheckRadioButton;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
