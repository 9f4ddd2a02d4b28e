/*
 * Shows menu items in a RecyclerView as one header row, section-title rows, and item rows drawn
 * either as list rows or as cards. getContentItemViewType picks each row's type, and setViewHolder
 * builds the matching holder. onBindData then fills the holder from a MenuListData item with a
 * title, summary, price and rounded image, and routes taps to menuClickListener. contentViewType,
 * headerText and the listener are shared state set through the setters, and setContentViewType
 * also redraws every row.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmenu.model.local.MenuListData;

import app.menu.res.MenuDrawableRes;
import app.menu.res.MenuIdRes;
import app.menu.res.MenuLayoutRes;
import app.menu.res.widget.MenuListImageContentView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MenuListRecyclerAdapter extends RecyclerViewBaseAdapter<MenuListData> {
    /**
     * View type for non-section items: 104 gives list rows, and any other value, including the
     * default 0, gives card rows.
     */
    public int contentViewType;
    /**
     * Header text, bound as blank when null or empty.
     */
    public String headerText;
    /**
     * Looked up when a row is clicked, not when it is bound, so setting it later still takes
     * effect; while it is null, taps are ignored.
     */
    public OnMenuClickListener menuClickListener;

    public MenuListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MenuListData data, int viewType) {
        // Section rows show only the item title.
        if (viewType == 10) {
            SectionHeader sectionHeader = (SectionHeader) holder;
            sectionHeader.mSectionHeader.setText(data.getTitle());
        }
        if (viewType == 104) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            // Resetting to the placeholder first keeps a recycled holder from showing its previous
            // item's picture while the new one loads.
            listViewHolder.mMenuImage.setImageResource(MenuDrawableRes.img_common_placeholder_pic_n);
            // List rows round the LEFT corners of the image, while cards round the TOP corners.
            ImageHelper.loadImageWithCorner(mContext, listViewHolder.mMenuImage, data.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            listViewHolder.mMenuTitle.setText(data.getTitle());
            listViewHolder.mMenuSummary.setText(data.getSummary());
            listViewHolder.mMenuPrice.setText(data.getPrice());
            // The listener is reassigned on every bind, so a recycled row reports the item it now
            // shows.
            listViewHolder.mRootLayout.setOnClickListener(v -> {
                if (menuClickListener != null) {
                    menuClickListener.onMenuClick(data);
                }
            });
        }
        // Type-103 rows are the card holders built in setViewHolder's last branch.
        if (viewType == 103) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            cardViewHolder.mMenuImage.setImageResource(MenuDrawableRes.img_common_placeholder_pic_n);
            // Each item bound as a list row or card must carry a feature image, because its URL is
            // read directly.
            ImageHelper.loadImageWithCorner(mContext, cardViewHolder.mMenuImage, data.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.TOP);
            cardViewHolder.mMenuTitle.setText(data.getTitle());
            cardViewHolder.mMenuSummary.setText(data.getSummary());
            cardViewHolder.mMenuPrice.setText(data.getPrice());
            cardViewHolder.mRootLayout.setOnClickListener(v -> {
                if (menuClickListener != null) {
                    menuClickListener.onMenuClick(data);
                }
            });
        }
    }

    public void setMenuClickListener(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setContentViewType(@ViewModeEnum.ViewTypeDef int viewType) {
        this.contentViewType = viewType;
        // Rebinds the whole list so every non-section row switches holder kind, for example from
        // list rows at 104 to cards at 103.
        notifyDataSetChanged();
    }

    // Section headers keep their own type; other items follow the selected view mode.
    @Override
    public int getContentItemViewType(int position) {
        // Returns 0 for an empty list before get(position) could be reached.
        if (getDataList().isEmpty()) {
            return 0;
        }
        if (getDataList().get(position).getViewType() == 10) {
            return 10;
        }
        // For example, with contentViewType 103, every item whose own viewType is not 10 becomes a
        // card.
        return contentViewType;
    }

    @Override
    public int getHeaderItemCount() {
        // There is one header row whenever any item exists and none for an empty list.
        if (getDataList().isEmpty()) {
            return 0;
        }

        return 1;
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuHeaderViewHolder viewHolder = (MenuHeaderViewHolder) holder;
        // Null or empty headerText is bound as an empty string.
        viewHolder.mMenuHeader.setText(TextUtils.isEmpty(headerText) ? "" : headerText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(mContext).inflate(MenuLayoutRes.menu_view_menu_list_header, parent, false);
        return new MenuHeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 104) {
            // Built in code from MenuListImageContentView rather than inflated; its root layout
            // becomes the row view.
            ImageContentView imageContentView = new MenuListImageContentView(mContext);
            // The indicator is hidden for menu items, whereas the category adapter shows it.
            imageContentView.setIndicatorVisibility(false);
            // Gives the row the full parent width and its content's height.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageContentView.getRootLayout().setLayoutParams(layoutParams);
            holder = new ListViewHolder(imageContentView.getRootLayout());
        } else if (viewType == 10) {
            View view = LayoutInflater.from(mContext).inflate(MenuLayoutRes.menu_view_section_header, parent, false);
            holder = new SectionHeader(view);
        } else {
            // Every type other than 104 and 10, including 103 and 0, is inflated as a card.
            View view = LayoutInflater.from(mContext).inflate(MenuLayoutRes.menu_view_menu_list_card, parent, false);
            holder = new CardViewHolder(view);
        }

        return holder;
    }

    /**
     * Holder for the single header row shown above the items.
     */
    public class MenuHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(MenuIdRes.menu_list_header)
        public TextView mMenuHeader;

        public MenuHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Card holder; ButterKnife requires each of these ids in the inflated card layout and fails
     * construction otherwise.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(MenuIdRes.root_layout)
        public ConstraintLayout mRootLayout;
        @BindView(MenuIdRes.menu_item_image)
        public ImageView mMenuImage;
        @BindView(MenuIdRes.menu_item_title)
        public TextView mMenuTitle;
        @BindView(MenuIdRes.menu_item_summary)
        public TextView mMenuSummary;
        @BindView(MenuIdRes.menu_item_price)
        public TextView mMenuPrice;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * List-row holder whose ids must exist in MenuListImageContentView's root layout; only its
     * image id differs from the card holder's.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(MenuIdRes.root_layout)
        public ConstraintLayout mRootLayout;
        @BindView(MenuIdRes.menu_menu_list_cart_image_id)
        public ImageView mMenuImage;
        @BindView(MenuIdRes.menu_item_title)
        public TextView mMenuTitle;
        @BindView(MenuIdRes.menu_item_summary)
        public TextView mMenuSummary;
        @BindView(MenuIdRes.menu_item_price)
        public TextView mMenuPrice;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Section holder; unlike the category adapter's, it keeps the text size and colour from its
     * layout.
     */
    public class SectionHeader extends RecyclerView.ViewHolder {
        @BindView(MenuIdRes.section_header)
        public TextView mSectionHeader;

        public SectionHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped MenuListData from both list rows and cards.
     */
    public interface OnMenuClickListener {
        void onMenuClick(MenuListData data);
    }
}
