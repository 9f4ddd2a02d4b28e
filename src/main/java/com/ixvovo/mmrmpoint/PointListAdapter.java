/*
 * Binds point balance rows for a RecyclerView on top of RecyclerViewBaseAdapter, using one row
 * layout for every view type. Colours, the arrow icon and the background are applied once when a
 * holder is created. onBindData then fills in the title, points, unit and description, and either
 * loads the point image or hides it according to the adapter-wide showImage flag. Row clicks go to
 * an optional OnPointItemClickListener together with the bound item.
 */
package com.ixvovo.mmrmpoint;

import theme.ThemeManager;

import androidx.core.content.ContextCompat;
import style.DrawableProvider;
import app.popup.LayoutIds;
import app.popup.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmpointapi.model.local.MyPointListData;

public class PointListAdapter extends RecyclerViewBaseAdapter<MyPointListData> {

    /**
     * Set via setItemClickListener; null is allowed and makes clicks a no-op.
     */
    public OnPointItemClickListener itemClickListener;
    /**
     * Defaults to false, so images stay hidden until setShowImage is called with false.
     */
    public boolean showImage;

    public PointListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.rowLayout, parent, false);
        PointListViewHolder viewHolder = new PointListViewHolder(view);

        // This styling runs only once per holder, and recycled holders keep it across binds.
        viewHolder.arrowLayout.setBackground(DrawableProvider.getInstance().getListItemBackground());
        viewHolder.arrowIcon.setImageResource(ThemeManager.getInstance().getDrawableId("btn_listcore_indicatorright_std_n"));
        viewHolder.pointView.setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_emphasize_text")));
        viewHolder.titleView.setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_main_text")));
        viewHolder.pointUnitView.setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_main_text")));
        viewHolder.descriptionView.setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_second_text")));
        return viewHolder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final MyPointListData data, int viewType) {
        PointListViewHolder viewHolder = (PointListViewHolder) holder;
        viewHolder.titleView.setText(data.getTitle());
        viewHolder.pointView.setText(data.getPoint());
        viewHolder.pointUnitView.setText(data.getPointUnit());
        viewHolder.descriptionView.setText(data.getDescription());
        // The image is made visible when showImage is true, and hidden otherwise.
        if (showImage) {
            // Visibility is set in both branches, so a recycled holder never keeps the state from
            // an earlier bind after showImage changes.
            viewHolder.pointImage.setVisibility(View.VISIBLE);
            // The same placeholder drawable id is passed for both drawable arguments of loadImage.
            ImageHelper.loadImage(mContext, viewHolder.pointImage, data.getPointImageUrl(),
                    ThemeManager.getInstance().getDrawableId("img_common_placeholder_point_n"),
                    ThemeManager.getInstance().getDrawableId("img_common_placeholder_point_n"));
        } else {
            viewHolder.pointImage.setVisibility(View.GONE);
        }

        // The lambda captures this bind's item and replaces the listener left by an earlier bind
        // of the holder.
        viewHolder.itemLayout.setOnClickListener(view -> onItemClick(data, view));
    }

    public void setItemClickListener(final OnPointItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The argument is inverted: setShowImage(true) stores false and hides images, while
     * setShowImage(false) shows them. Only rows bound afterwards are affected, since no rebind is
     * triggered here.
     */
    public void setShowImage(boolean isHideImage) {
        this.showImage = !isHideImage;
    }

    /**
     * Only the item is forwarded, and nothing happens when no listener is set.
     */
    private void onItemClick(MyPointListData item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    public interface OnPointItemClickListener {
        void onItemClick(MyPointListData data);
    }

    /**
     * Views are looked up once per holder by ViewIds, and the casts require the row layout to hold
     * views of these types under those ids.
     */
    public static class PointListViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView pointView;
        public TextView pointUnitView;
        public TextView descriptionView;
        public ImageView pointImage;
        public RelativeLayout itemLayout;
        public RelativeLayout arrowLayout;
        public ImageView arrowIcon;

        public PointListViewHolder(View itemView) {
            super(itemView);
            this.arrowIcon = (ImageView) itemView.findViewById(ViewIds.footerRowId);
            this.pointImage = (ImageView) itemView.findViewById(ViewIds.retryId);
            this.titleView = (TextView) itemView.findViewById(ViewIds.buttonId);
            this.pointView = (TextView) itemView.findViewById(ViewIds.emptyStateId);
            this.pointUnitView = (TextView) itemView.findViewById(ViewIds.rowValueId);
            this.descriptionView = (TextView) itemView.findViewById(ViewIds.headerRowId);
            this.itemLayout = (RelativeLayout) itemView.findViewById(ViewIds.summaryLabelId);
            this.arrowLayout = (RelativeLayout) itemView.findViewById(ViewIds.footerValueId);
        }
    }
}
