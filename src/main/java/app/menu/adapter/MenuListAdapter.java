/*
 * Feeds a RecyclerView with menu rows built as one of three holder kinds chosen per row: a card
 * built in code for type 104, an inflated section header for type 10, and an inflated tile for any
 * other type. getContentItemViewType gives type 10 rows their own type and every other row the
 * adapter-wide viewType. setViewType changes that value and redraws the list. onBindData fills
 * whichever holder matches the row's type, and card and tile taps both end in the same
 * OnMenuClickListener callback. A single title header row is added whenever the list has content.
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

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmmenu.MenuViewIds;
import com.ixvovo.mmrmmenu.MenuLayoutIds;
import com.ixvovo.mmrmmenu.model.local.MenuListData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import menuview.PlainImageView;

public class MenuListAdapter extends RecyclerViewBaseAdapter<MenuListData> {

    public MenuListAdapter(Context context) {
        super(context);
    }

    /**
     * Shared mode for all rows that are not type 10; setViewType also triggers a full redraw,
     * while a direct assignment would leave visible rows in their old layout.
     */
    public int viewType;
    /**
     * Read when the header row is bound, so a later change is visible only after that row binds
     * again.
     */
    public String headerTitle;
    public OnMenuClickListener listener;

    public interface OnMenuClickListener {
        void onMenuClick(MenuListData menuListData);
    }

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void setHeaderTitle(String title) {
        this.headerTitle = title;
    }

    public void setViewType(@ViewModeEnum.ViewTypeDef int viewType) {
        this.viewType = viewType;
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
        // Header and content appear together: with no data there is no title row either.
        return getDataList().isEmpty() ? 0 : 1;
    }

    @Override
    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListHeaderViewHolder headerHolder = (ListHeaderViewHolder) holder;
        // Null and empty titles both clear the text, so a reused header never shows a stale title.
        if (!TextUtils.isEmpty(headerTitle)) {
            headerHolder.titleView.setText(headerTitle);
        } else {
            headerHolder.titleView.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(MenuLayoutIds.listHeader, parent, false);
        ListHeaderViewHolder holder = new ListHeaderViewHolder(view);
        // The header colour is set once per holder, not on each bind.
        holder.titleView.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 104) {
            // The card is a code-built PlainImageView with its indicator hidden, and its root
            // layout becomes the row.
            ImageContentView imageContentView = new PlainImageView(mContext);
            imageContentView.setIndicatorVisibility(false);
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the card
            // spans the list and sizes to its content.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
            imageContentView.getRootLayout().setLayoutParams(params);
            return new CardViewHolder(imageContentView.getRootLayout());
        } else if (viewType == 10) {
            View view = LayoutInflater.from(mContext).inflate(MenuLayoutIds.sectionHeader, parent, false);
            return new SectionHeaderViewHolder(view);
        } else {
            // Every type other than 104 and 10 ends up here and gets a tile holder.
            View view = LayoutInflater.from(mContext).inflate(MenuLayoutIds.menuTileItem, parent, false);
            TileViewHolder holder = new TileViewHolder(view);
            // Background, placeholder colour and three text colours are fixed per holder at
            // creation; the price uses the emphasize colour while the title uses the main text
            // colour.
            holder.container.setBackground(ThemeManager.getInstance().getBackgroundDrawable());
            holder.imageView.setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));
            holder.summaryView.setTextColor(ThemeManager.getInstance().getColor("common_list_second_text"));
            holder.titleView.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
            holder.priceView.setTextColor(ThemeManager.getInstance().getColor("common_list_emphasize_text"));
            return holder;
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final MenuListData data, int itemViewType) {
        // The three type checks are separate ifs, but since 10, 104 and 103 differ, a row matches
        // at most one of them.
        if (itemViewType == 10) {
            SectionHeaderViewHolder headerHolder = (SectionHeaderViewHolder) holder;
            headerHolder.mSectionHeader.setText(data.getTitle());
        }
        if (itemViewType == 104) {
            final CardViewHolder cardHolder = (CardViewHolder) holder;
            // Placeholder first, so a recycled card does not show the previous row's image before
            // the new load replaces it.
            cardHolder.getImageView().setImageResource(ThemeManager.getInstance().getImageResource("img_common_placeholder_pic_n"));

            // Cards round only the left corners of the loaded image, while tiles below round the
            // top ones.
            RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.LEFT;
            ImageHelper.loadImageWithCorner(mContext, cardHolder.getImageView(), data.getFeatureImage().getUrl(), cornerType);

            cardHolder.getTitleView().setText(data.getTitle());
            cardHolder.getSummaryView().setText(data.getSummary());
            cardHolder.getPriceView().setText(data.getPrice());

            // The listener is set again on each bind so the captured data is the row currently
            // shown.
            cardHolder.getContainer().setOnClickListener(view -> MenuListAdapter.this.onItemClick(data, view));
        }
        // Tiles fill the same three texts as cards but send their tap through onCompactItemClick.
        if (itemViewType == 103) {
            final TileViewHolder tileHolder = (TileViewHolder) holder;
            tileHolder.getImageView().setImageResource(ThemeManager.getInstance().getImageResource("img_common_placeholder_pic_n"));

            RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.TOP;
            ImageHelper.loadImageWithCorner(mContext, tileHolder.getImageView(), data.getFeatureImage().getUrl(), cornerType);

            tileHolder.getTitleView().setText(data.getTitle());
            tileHolder.getSummaryView().setText(data.getSummary());
            tileHolder.getPriceView().setText(data.getPrice());

            tileHolder.getContainer().setOnClickListener(view -> MenuListAdapter.this.onCompactItemClick(data, view));
        }
    }

    /**
     * Handles card taps and does nothing while no listener is set.
     */
    public final void onItemClick(MenuListData data, View view) {
        if (listener != null) {
            listener.onMenuClick(data);
        }
    }

    /**
     * Handles tile taps and forwards them to the same onMenuClick as card taps.
     */
    public final void onCompactItemClick(MenuListData data, View view) {
        if (listener != null) {
            listener.onMenuClick(data);
        }
    }

    /**
     * Binds to the content ids inside the card's root layout, with lookups run once per holder.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView imageView;
        public TextView titleView;
        public TextView summaryView;
        public TextView priceView;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(MenuViewIds.itemContainer);
            this.imageView = itemView.findViewById(MenuViewIds.contentImage);
            this.titleView = itemView.findViewById(MenuViewIds.contentTitle);
            this.summaryView = itemView.findViewById(MenuViewIds.contentSummary);
            this.priceView = itemView.findViewById(MenuViewIds.contentPrice);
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

    /**
     * Shares the title, summary and price ids with the card holder but takes its image from the
     * tile image id.
     */
    public static class TileViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView imageView;
        public TextView titleView;
        public TextView summaryView;
        public TextView priceView;

        public TileViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(MenuViewIds.itemContainer);
            this.imageView = itemView.findViewById(MenuViewIds.tileImage);
            this.titleView = itemView.findViewById(MenuViewIds.contentTitle);
            this.summaryView = itemView.findViewById(MenuViewIds.contentSummary);
            this.priceView = itemView.findViewById(MenuViewIds.contentPrice);
        }

        public ConstraintLayout getContainer() {
            return this.container;
        }

        public ImageView getImageView() {
            return this.imageView;
        }

        public TextView getSummaryView() {
            return this.summaryView;
        }

        public TextView getTitleView() {
            return this.titleView;
        }

        public TextView getPriceView() {
            return this.priceView;
        }
    }

    /**
     * Looks up the header title view once per holder.
     */
    public static class ListHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ListHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(MenuViewIds.headerTitle);
        }
    }
}
