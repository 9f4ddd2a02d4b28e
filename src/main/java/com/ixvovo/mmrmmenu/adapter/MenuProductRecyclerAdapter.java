/*
 * Fills product rows of a recycler list from MenuItemInformationBean items and reports taps on a
 * row to one registered listener. The base adapter calls setViewHolder to inflate a row, and that
 * row's ListViewHolder binds its views through ButterKnife. It then calls onBindData to fill the
 * row with an item's image, title, summary and price. The listener can be set or replaced at any
 * time, because each tap reads the current field.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;

import res.module.menu.MenuDrawableRes;
import res.module.menu.MenuIdRes;
import res.module.menu.MenuLayoutRes;

public class MenuProductRecyclerAdapter extends RecyclerViewBaseAdapter<MenuItemInformationBean> {

    /**
     * 點擊事件監聽
     */
    public OnProductClickListener itemClickListener;

    public MenuProductRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder rootViewHolder, final MenuItemInformationBean data, int viewType) {
        // The cast holds because setViewHolder returns a ListViewHolder for every view type.
        ListViewHolder holder = (ListViewHolder) rootViewHolder;

        // The placeholder goes in first, so a recycled row does not keep showing the previous
        // product's picture before ImageHelper.loadImage sets this one.
        holder.mProductImage.setImageResource(MenuDrawableRes.img_common_placeholder_pic_n);
        ImageHelper.loadImage(mContext, holder.mProductImage, data.getFeature_image().getUrl());

        holder.mProductTitle.setText(data.getTitle());

        holder.mProductSummary.setText(data.getSummary());

        holder.mProductPrice.setText(data.getPrice());

        // 點擊事件監聽
        holder.mRootLayout.setOnClickListener(view -> {
            // Read at tap time rather than at bind time, so a listener set after the row was bound
            // is still used; with no listener set, the tap does nothing.
            OnProductClickListener listener = this.itemClickListener;
            if (listener != null) {
                listener.onItemClick(data);
            }
        });
    }

    /**
     * 商品點擊事件監聽
     */
    public void setItemClickListener(OnProductClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup viewGroup, int viewType) {

        // 回傳品項View
        return new ListViewHolder(
                LayoutInflater.from(mContext).inflate(MenuLayoutRes.menu_view_product_item, viewGroup, false));
    }

    /**
     * 商品列表ViewHolder
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(MenuIdRes.root_layout)
        public ConstraintLayout mRootLayout;
        @BindView(MenuIdRes.product_image)
        public ImageView mProductImage;
        @BindView(MenuIdRes.product_title)
        public TextView mProductTitle;
        @BindView(MenuIdRes.product_summary)
        public TextView mProductSummary;
        @BindView(MenuIdRes.product_price)
        public TextView mProductPrice;


        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * MenuHeader ViewHolder
     */
    public class MenuHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(MenuIdRes.menu_list_header)
        public TextView mMenuHeader;

        protected MenuHeaderViewHolder() {
            super(null);
        }
    }

    /**
     * 商品點擊事件監聽
     */
    public interface OnProductClickListener {
        void onItemClick(MenuItemInformationBean data);
    }
}
