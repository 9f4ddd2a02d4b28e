/*
 * Feeds a RecyclerView with category rows whose layout depends on one adapter-wide view mode, plus
 * a single title header whenever the list has content. The base adapter asks
 * getContentItemViewType for each row's type, then setViewHolder builds a holder for that type and
 * onBindData fills it. Type 10 rows always get the section-header holder, whatever the mode. Taps
 * on a type 104 row go through onItemClick to the optional OnCategoryClickListener, and
 * setViewType refreshes the whole list so every row is rebuilt in the new mode.
 */
package app.menu.adapter;

import theme.ThemeManager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmmenu.MenuViewIds;
import com.ixvovo.mmrmmenu.MenuLayoutIds;
import com.ixvovo.mmrmmenu.model.local.MenuCategoryListData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import menuview.ImageIndicatorView;

public class MenuCategoryAdapter extends RecyclerViewBaseAdapter<MenuCategoryListData> {

    public MenuCategoryAdapter(Context context) {
        super(context);
    }

    /**
     * Mode used for every row that is not type 10; setViewType also redraws the list, while
     * assigning this field directly would leave visible rows in their old layout.
     */
    public int viewType;
    /**
     * Read only when the header row is bound, so a later change shows up only after that row is
     * bound again.
     */
    public String headerTitle;
    public OnCategoryClickListener listener;

    public interface OnCategoryClickListener {
        void onCategoryClick(MenuCategoryListData categoryListData);
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public void setHeaderTitle(String title) {
        this.headerTitle = title;
    }

    public void setViewType(@ViewModeEnum.ViewTypeDef int viewType) {
        this.viewType = viewType;
        // Visible rows keep their old holders until a full refresh, so each row is re-typed and
        // rebuilt here.
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemViewType(int position) {
        // An empty list has no row to inspect, so 0 is returned without indexing into it.
        if (getDataList().isEmpty()) {
            return 0;
        }
        // Section rows keep their own type, all others use the selected view mode
        return getDataList().get(position).getViewType() == 10 ? 10 : viewType;
    }

    @Override
    public int getHeaderItemCount() {
        // Header and content appear together: with no categories there is no title row either.
        return getDataList().isEmpty() ? 0 : 1;
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHeaderViewHolder headerHolder = (CategoryHeaderViewHolder) holder;
        // Null and empty titles both take the else branch, which clears any text a recycled header
        // still holds.
        if (!TextUtils.isEmpty(headerTitle)) {
            headerHolder.titleView.setText(headerTitle);
        } else {
            headerHolder.titleView.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(MenuLayoutIds.listHeader, parent, false);
        CategoryHeaderViewHolder holder = new CategoryHeaderViewHolder(view);
        // The theme colour is applied once when the holder is made, not on every bind.
        holder.titleView.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 104) {
            ImageIndicatorView imageIndicatorView = new ImageIndicatorView(mContext);
            imageIndicatorView.setIndicatorVisibility(true);
            imageIndicatorView.setImageResource(ThemeManager.getInstance().getImageResource("img_common_placeholder_pic_n"));
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the card
            // spans the list and sizes to its content.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
            imageIndicatorView.getRootLayout().setLayoutParams(params);
            return new CategoryViewHolder(imageIndicatorView.getRootLayout());
        } else if (viewType == 10) {
            View view = LayoutInflater.from(mContext).inflate(MenuLayoutIds.sectionHeader, parent, false);
            return new SectionHeaderViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MenuCategoryListData data, int itemViewType) {
        if (itemViewType == 10) {
            SectionHeaderViewHolder headerHolder = (SectionHeaderViewHolder) holder;
            headerHolder.mSectionHeader.setText(data.getTitle());
        }
        if (itemViewType == 104) {
            final CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            // The placeholder is set first so a recycled holder does not keep showing the previous
            // category's picture; the remote load then replaces it.
            categoryHolder.imageView.setImageResource(ThemeManager.getInstance().getImageResource("img_common_placeholder_pic_n"));

            // Only the left corners of the loaded image are rounded.
            RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.LEFT;
            // A row without a feature image, such as a category with no items, keeps the placeholder.
            if (data.getFeatureImage() != null) {
                ImageHelper.loadImageWithCorner(mContext, categoryHolder.imageView, data.getFeatureImage().getUrl(), cornerType);
            }

            categoryHolder.titleView.setText(data.getTitle());

            // The listener is attached on every bind so a recycled holder reports the data it
            // currently shows.
            categoryHolder.container.setOnClickListener(view -> MenuCategoryAdapter.this.onItemClick(data, view));
        }
    }

    /**
     * With no listener set, the tap is ignored.
     */
    public final void onItemClick(MenuCategoryListData data, View view) {
        if (listener != null) {
            listener.onCategoryClick(data);
        }
    }


    /**
     * Views are looked up by id once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView imageView;
        public TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(MenuViewIds.itemContainer);
            imageView = itemView.findViewById(MenuViewIds.contentImage);
            titleView = itemView.findViewById(MenuViewIds.contentTitle);
        }
    }

    public static class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public CategoryHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(MenuViewIds.headerTitle);
        }
    }
}
