/*
 * Shows news items in one of two row styles, a list row (view type 104) or a card row (103),
 * chosen for the whole list by viewType rather than per item. The base adapter asks
 * getContentItemViewType for each content row, creates holders through setViewHolder and fills
 * them in onBindData. In each row, the root layout forwards taps to the item click listener. Brand
 * visibility is fixed when a holder is built, while setViewType rebinds every row. The footer
 * reuses the base footer holder with its progress bar hidden.
 */
package com.ixvovo.mmrmnews.adapter;

import android.content.Context;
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

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmnews.model.local.NewsListData;

import app.resource.values.Colors;
import app.resource.values.Dimens;
import app.resource.values.Ids;
import app.resource.values.Layouts;
import app.resource.values.Strings;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * News list adapter
 *
 */

public class NewsListRecyclerAdapter extends RecyclerViewBaseAdapter<NewsListData> {

    /**
     * Read at tap time rather than bind time, so a listener set after rows are bound still gets
     * their clicks; while it is null, taps do nothing.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Row style for every content row: 104 picks the list layout, and any other value picks the
     * card layout.
     */
    public int viewType;
    /**
     * Consulted only in setViewHolder, so changing it does not affect holders that already exist
     * and are being recycled.
     */
    public boolean showBrandImage;

    public NewsListRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * The two type checks are independent, so a type that is neither 104 nor 103, such as the 0
     * reported for an empty list, binds nothing.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final NewsListData dataBean, int itemViewType) {
        // 104: list item
        if (itemViewType == 104) {
            final ListViewHolder listViewHolder = (ListViewHolder) holder;
            ImageHelper.loadImageWithCorner(mContext, listViewHolder.mNewsImage, dataBean.getNewsImageUrl(), RoundedCornersTransformation.CornerType.LEFT);
            ImageHelper.loadImage(mContext, listViewHolder.mIcon, dataBean.getBrandImageUrl());
            listViewHolder.mNewsTitle.setText(dataBean.getNewsTitle());
            // A new SimpleDateFormat is built from the format string resource on every bind and
            // passed with the item's release start time to Utility, which produces the shown text.
            listViewHolder.mNewsDate.setText(Utility.getDisplayDateFromResponse(mContext, dataBean.getReleaseStartDatetime(), new SimpleDateFormat(mContext.getString(Strings.newslist_datetimeformat))));
            listViewHolder.mLabel.setText(dataBean.getBrandName());
            listViewHolder.mRootLayout.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataBean);
                }
            });
        }
        // 103: card item
        if (itemViewType == 103) {
            final CardViewHolder cardViewHolder = (CardViewHolder) holder;
            ImageHelper.loadImageWithCorner(mContext, cardViewHolder.mNewsImage, dataBean.getNewsImageUrl(), RoundedCornersTransformation.CornerType.TOP);
            // The card shows the brand image round inside its container, while the list row loads
            // the same URL unrounded into its icon.
            ImageHelper.loadRoundImage(mContext, cardViewHolder.mNewsBrandImage, dataBean.getBrandImageUrl(), true);
            cardViewHolder.mNewsTitle.setText(dataBean.getNewsTitle());
            cardViewHolder.mNewsDate.setText(Utility.getDisplayDateFromResponse(mContext, dataBean.getReleaseStartDatetime(), new SimpleDateFormat(mContext.getString(Strings.newslist_datetimeformat))));
            cardViewHolder.mRootLayout.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataBean);
                }
            });
        }
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setShowBrandImage(final boolean showBrandImage) {
        this.showBrandImage = showBrandImage;
    }

    public void setViewType(@ViewModeEnum.ViewTypeDef final int viewType) {
        this.viewType = viewType;
        // Notifying the full set makes the RecyclerView ask for view types again, so rows already
        // on screen switch to the new layout.
        this.notifyDataSetChanged();
    }

    @Override
    public int getContentItemViewType(int position) {
        // With no data the type is 0 instead of the current style; setViewHolder would treat 0 as
        // a card.
        if (getDataList().isEmpty()) {
            return 0;
        } else {
            return viewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // The cast relies on the base class returning its own footer holder, which supplies the
        // progress bar and text fields used here.
        RecyclerViewBaseAdapter.FooterViewHolder holder = (RecyclerViewBaseAdapter.FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        // Hide the progress bar and show the footer text
        holder.mProgressBar.setVisibility(View.GONE);
        holder.mFooterText.setText(Strings.newslist_footer);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Only 104 gets the list layout; 103, 0 and every other type fall through to the card
        // layout.
        if (viewType == 104) {
            View view = LayoutInflater.from(mContext).inflate(Layouts.news_view_news_list_item, parent, false);
            ListViewHolder listViewHolder = new ListViewHolder(view);
            // getDimensionPixelSize already converts the dimension to pixels, so COMPLEX_UNIT_PX
            // keeps the text size from being scaled a second time.
            listViewHolder.mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(Dimens.brand_label_text_size));
            listViewHolder.mLabel.setTextColor(ContextCompat.getColor(mContext, Colors.common_brand_small_text));
            if (showBrandImage) {
                listViewHolder.mIcon.setVisibility(View.VISIBLE);
                listViewHolder.mLabel.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon and label space in the row, whereas the card removes
                // its brand container entirely with GONE.
                listViewHolder.mIcon.setVisibility(View.INVISIBLE);
                listViewHolder.mLabel.setVisibility(View.INVISIBLE);
            }
            return listViewHolder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(Layouts.news_view_news_card_item, parent, false);
            CardViewHolder cardViewHolder = new CardViewHolder(view);
            if (showBrandImage) {
                cardViewHolder.mBrandImageContainer.setVisibility(View.VISIBLE);
            } else {
                cardViewHolder.mBrandImageContainer.setVisibility(View.GONE);
            }
            return cardViewHolder;
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(Ids.news_image)
        public ImageView mNewsImage;
        @BindView(Ids.news_date)
        public TextView mNewsDate;
        @BindView(Ids.news_title)
        public TextView mNewsTitle;
        @BindView(Ids.icon)
        public ImageView mIcon;
        @BindView(Ids.label)
        public TextView mLabel;
        @BindView(Ids.root_layout)
        public ConstraintLayout mRootLayout;

        public ListViewHolder(View v) {
            super(v);
            // Binding in the constructor fills every @BindView field before setViewHolder touches
            // mLabel and mIcon.
            ButterKnife.bind(this, v);
        }
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(Ids.news_image)
        public ImageView mNewsImage;
        @BindView(Ids.upper_shadow)
        public ImageView mUpperShadow;
        @BindView(Ids.lower_shadow)
        public ImageView mLowerShadow;
        @BindView(Ids.news_card_caption)
        public TextView mNewsCardCaption;
        @BindView(Ids.news_date)
        public TextView mNewsDate;
        @BindView(Ids.news_title)
        public TextView mNewsTitle;
        @BindView(Ids.news_brand_image_container)
        public MaskableFrameLayout mBrandImageContainer;
        @BindView(Ids.news_brand_image)
        public ImageView mNewsBrandImage;
        @BindView(Ids.root_layout)
        public ConstraintLayout mRootLayout;

        public CardViewHolder(View v) {
            super(v);
            // Must run before setViewHolder reads mBrandImageContainer, or that field would still
            // be null.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the item of the tapped row, the same object that was passed to onBindData for that
     * row.
     */
    public interface OnItemClickListener {
        void onItemClick(NewsListData dataBean);
    }
}
