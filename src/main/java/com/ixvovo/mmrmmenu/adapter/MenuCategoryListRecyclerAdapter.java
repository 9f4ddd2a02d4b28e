/*
 * Shows menu categories in a RecyclerView as one header row on top, followed by section-title rows
 * and image rows. getContentItemViewType picks each row's type from the item and from
 * contentViewType. setViewHolder builds a holder for that type, and onBindData fills it from a
 * MenuCategoryListData item. The adapter keeps contentViewType, headerText and
 * categoryClickListener as state that the setters change; of these setters, only
 * setContentViewType redraws the list.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmenu.model.local.MenuCategoryListData;

import app.menu.res.MenuColorRes;
import app.menu.res.MenuDimenRes;
import app.menu.res.MenuDrawableRes;
import app.menu.res.MenuIdRes;
import app.menu.res.MenuLayoutRes;
import app.menu.res.widget.MenuCategoryImageContentView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MenuCategoryListRecyclerAdapter extends RecyclerViewBaseAdapter<MenuCategoryListData> {
    /**
     * View type for every item that is not a type-10 section; it stays 0 until setContentViewType
     * is called.
     */
    public int contentViewType;
    /**
     * Text for the header row; null or empty text is shown as blank.
     */
    public String headerText;
    /**
     * Read when a row is clicked, not when it is bound, so a listener set later still receives
     * clicks; while it is null, clicks are ignored.
     */
    public OnCategoryClickListener categoryClickListener;

    public MenuCategoryListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MenuCategoryListData data, int viewType) {
        // Type-10 rows use SectionHeader holders and show only the item title.
        if (viewType == 10) {
            SectionHeader sectionHeader = (SectionHeader) holder;
            sectionHeader.mSectionHeader.setText(data.getTitle());
        }
        // The cast relies on setViewHolder having built a ListViewHolder for this same type.
        if (viewType == 104) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            // Resetting to the placeholder first clears any picture a recycled holder kept from
            // its previous item while the new image loads.
            listViewHolder.mMenuImage.setImageResource(MenuDrawableRes.img_common_placeholder_pic_n);
            // The URL is read directly through getFeatureImage(), so each type-104 item must carry
            // a feature image.
            ImageHelper.loadImageWithCorner(mContext, listViewHolder.mMenuImage, data.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            listViewHolder.mMenuTitle.setText(data.getTitle());
            // The listener is reassigned on every bind, so a recycled row reports the item it now
            // shows.
            listViewHolder.mRootLayout.setOnClickListener(v -> {
                if (categoryClickListener != null) {
                    categoryClickListener.onCategoryClick(data);
                }
            });
        }
    }

    public void setCategoryClickListener(OnCategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setContentViewType(@ViewModeEnum.ViewTypeDef int viewType) {
        this.contentViewType = viewType;
        // Rebinds every row so that non-section rows take the new type.
        notifyDataSetChanged();
    }

    // Section headers keep their own type; other items follow the selected view mode.
    @Override
    public int getContentItemViewType(int position) {
        // An empty list returns 0 here, so get(position) is never reached on it.
        if (getDataList().isEmpty()) {
            return 0;
        }
        if (getDataList().get(position).getViewType() == 10) {
            return 10;
        }
        // For example, with contentViewType 104, an item whose own viewType is 3 is drawn as a
        // type-104 row.
        return contentViewType;
    }

    @Override
    public int getHeaderItemCount() {
        // The header row exists only when there is at least one item; an empty list has no header
        // row.
        if (getDataList().isEmpty()) {
            return 0;
        }

        return 1;
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuHeaderViewHolder viewHolder = (MenuHeaderViewHolder) holder;
        // Null or empty headerText is bound as an empty string, so the header shows blank.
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
            // Type-104 rows are built in code from MenuCategoryImageContentView rather than
            // inflated, and its root layout becomes the holder's item view.
            MenuCategoryImageContentView imageContentView = new MenuCategoryImageContentView(mContext);
            imageContentView.setIndicatorVisibility(true);
            imageContentView.setImageResource(MenuDrawableRes.img_common_placeholder_pic_n);
            // Gives the row the full parent width and its content's height.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageContentView.getRootLayout().setLayoutParams(layoutParams);
            holder = new ListViewHolder(imageContentView.getRootLayout());
        } else if (viewType == 10) {
            View view = LayoutInflater.from(mContext).inflate(MenuLayoutRes.menu_view_section_header, parent, false);
            holder = new SectionHeader(view);
        } else {
            holder = null;
        }

        return holder;
    }

    /**
     * Holder for the single header row; ButterKnife fills mMenuHeader from itemView in the
     * constructor.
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
     * Holder for type-104 rows; each bound id must exist in MenuCategoryImageContentView's root
     * layout, or binding fails.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(MenuIdRes.root_layout)
        public ConstraintLayout mRootLayout;
        @BindView(MenuIdRes.menu_menu_list_cart_image_id)
        public ImageView mMenuImage;
        @BindView(MenuIdRes.menu_item_title)
        public TextView mMenuTitle;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type-10 section rows; text size and colour are set here once per holder, not on
     * each bind.
     */
    public class SectionHeader extends RecyclerView.ViewHolder {
        @BindView(MenuIdRes.section_header)
        public TextView mSectionHeader;

        public SectionHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // getDimensionPixelSize already returns pixels, so the size is applied with
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            mSectionHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(MenuDimenRes.l));
            mSectionHeader.setTextColor(ContextCompat.getColor(mContext, MenuColorRes.background_text_second));
        }
    }

    /**
     * Receives the tapped category item from type-104 rows.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(MenuCategoryListData data);
    }
}
