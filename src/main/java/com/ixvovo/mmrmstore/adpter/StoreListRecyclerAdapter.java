/*
 * Turns StoreListData items into store rows built from a StoreItemView widget instead of an
 * inflated layout. setViewHolder builds and styles the widget and wraps its root layout in
 * ListViewHolder, whose views ButterKnife binds by id. onBindData fills those views for each item
 * and routes taps on the row to the optional clickListener. showStoreImage is read both when a
 * holder is created and when it is bound, so changing it after holders exist can leave older rows
 * configured differently from newer ones.
 */
package com.ixvovo.mmrmstore.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;

import app.modules.store.R;
import app.modules.store.widget.StoreItemView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class StoreListRecyclerAdapter extends RecyclerViewBaseAdapter<StoreListData> {

    /**
     * Optional. A null listener makes row taps do nothing.
     */
    public StoreListClickListener clickListener;
    public boolean showStoreImage;
    /**
     * Read only in onBindData, so it takes effect on the next bind of each row.
     */
    public boolean showTitleIcon;

    public StoreListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets its own styled StoreItemView. The colors set here are not reapplied in
        // onBindData.
        StoreItemView item = new StoreItemView(mContext);
        item.setShowStoreImage(showStoreImage);
        item.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
        item.setAddressTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
        item.setTelTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
        item.setDistanceTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
        // The widget's indicator is turned off for every row in this list.
        item.setIndicatorVisibility(false);
        // Full width and content height make each row span the RecyclerView. The params go on the
        // root layout because that view, not the StoreItemView object, becomes the row.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        item.getRootLayout().setLayoutParams(params);
        // ButterKnife looks up the ids inside this root, so it must contain every view the holder
        // declares.
        return new ListViewHolder(item.getRootLayout());
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final StoreListData data, int viewType) {
        final ListViewHolder viewHolder = (ListViewHolder) holder;
        // A ternary sets visibility on every bind, so recycled rows follow the current flag.
        viewHolder.mStoreTitleIcon.setVisibility(showTitleIcon ? View.VISIBLE : View.GONE);
        // The brand image is loaded whatever the icon's visibility is.
        ImageHelper.loadImage(mContext, viewHolder.mStoreTitleIcon, data.getBrandImageUrl());
        viewHolder.mStoreTitleText.setText(data.getStoreName());
        viewHolder.mStoreAddress.setText(data.getStoreAddress());
        viewHolder.mStoreTel.setText(data.getStoreTel());
        viewHolder.mStoreDistance.setText(data.getDistanceText(mContext));
        // When showStoreImage is false, the store image view is not touched during binding.
        if (showStoreImage) {
            ImageHelper.loadImageWithCorner(mContext, viewHolder.mStoreImage, data.getDisplayImageUrl(), RoundedCornersTransformation.CornerType.LEFT);
        }
        // The lambda captures this bind's data, so a tap reports the item most recently bound to
        // this row.
        viewHolder.mRootLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(data);
            }
        });
    }

    public void setClickListener(StoreListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setShowStoreImage(boolean showStoreImage) {
        this.showStoreImage = showStoreImage;
    }

    public void setShowTitleIcon(boolean showTitleIcon) {
        this.showTitleIcon = showTitleIcon;
    }

    public interface StoreListClickListener {
        void onItemClick(StoreListData data);
    }

    /**
     * An inner holder bound through ButterKnife against the StoreItemView root built in
     * setViewHolder.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        public @BindView(R.id.root_layout) ConstraintLayout mRootLayout;
        public @BindView(R.id.store_store_view_image) ImageView mStoreImage;
        public @BindView(R.id.icon) ImageView mStoreTitleIcon;
        public @BindView(R.id.label) TextView mStoreTitleText;
        public @BindView(R.id.store_view_address) TextView mStoreAddress;
        public @BindView(R.id.store_view_tel) TextView mStoreTel;
        public @BindView(R.id.store_view_distance) TextView mStoreDistance;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
