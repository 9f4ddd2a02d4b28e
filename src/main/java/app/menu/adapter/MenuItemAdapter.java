/*
 * Shows a flat list of menu items in a RecyclerView, all in one layout. setViewHolder inflates the
 * row and paints its fixed theme colours once, then onBindData fills the image, title, summary and
 * price for each position and wires the row tap to onItemClick. onItemClick hands the item to the
 * optional OnMenuItemClickListener.
 */
package app.menu.adapter;

import theme.ThemeManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmenu.MenuViewIds;
import com.ixvovo.mmrmmenu.MenuLayoutIds;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;

public class MenuItemAdapter extends RecyclerViewBaseAdapter<MenuItemInformationBean> {

    public MenuItemAdapter(Context context) {
        super(context);
    }

    /**
     * Optional; while it is null, taps are ignored.
     */
    public OnMenuItemClickListener listener;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItemInformationBean itemInfo);
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The view type is not consulted, so every row uses the same item layout.
        View view = LayoutInflater.from(mContext).inflate(MenuLayoutIds.menuItemInformation, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // These colours are the same for every row, so they are set at creation rather than on
        // each bind.
        holder.getContainer().setBackgroundColor(ThemeManager.getInstance().getColor("common_list_background"));
        holder.getImageView().setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));
        holder.getTitleView().setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        holder.getSummaryView().setTextColor(ThemeManager.getInstance().getColor("common_list_second_text"));
        holder.getPriceView().setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final MenuItemInformationBean itemInfo, int viewType) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Reset to the placeholder before loading, since a recycled holder may still show another
        // item's image until the new load completes.
        itemHolder.getImageView().setImageResource(ThemeManager.getInstance().getImageResource("img_common_placeholder_pic_n"));

        ImageHelper.loadImage(mContext, itemHolder.getImageView(), itemInfo.getFeature_image().getUrl());

        // Title, summary and price are overwritten on every bind, so no text carries over between
        // recycled rows.
        itemHolder.getTitleView().setText(itemInfo.getTitle());
        itemHolder.getSummaryView().setText(itemInfo.getSummary());
        itemHolder.getPriceView().setText(itemInfo.getPrice());

        // The lambda captures this bind's itemInfo, and rebinding replaces it, so a reused row
        // reports its new item.
        itemHolder.getContainer().setOnClickListener(view -> MenuItemAdapter.this.onItemClick(itemInfo, view));
    }

    /**
     * Only the item is forwarded to the listener.
     */
    public final void onItemClick(MenuItemInformationBean itemInfo, View view) {
        if (listener != null) {
            listener.onMenuItemClick(itemInfo);
        }
    }

    /**
     * Holds the row's views, found once by id at creation; the getters return those same
     * references.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView imageView;
        public TextView titleView;
        public TextView summaryView;
        public TextView priceView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(MenuViewIds.itemContainer);
            this.imageView = itemView.findViewById(MenuViewIds.itemImage);
            this.titleView = itemView.findViewById(MenuViewIds.itemTitle);
            this.summaryView = itemView.findViewById(MenuViewIds.itemSummary);
            this.priceView = itemView.findViewById(MenuViewIds.itemPrice);
        }

        public ConstraintLayout getContainer() {
            return this.container;
        }

        public ImageView getImageView() {
            return this.imageView;
        }

        public TextView getTitleView() {
            return this.titleView;
        }

        public TextView getSummaryView() {
            return this.summaryView;
        }

        public TextView getPriceView() {
            return this.priceView;
        }
    }
}
