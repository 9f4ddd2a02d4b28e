/*
 * Builds a ticket-style list item with a left image panel and a right description panel. Each
 * panel is inflated into a MaskableFrameLayout in a container the base ImageContentView provides.
 * Both panels are built lazily, the first time getContentView or getLeftImageView is called.
 * Nearly every setter forwards to the inner TicketDescriptionView or TicketImageView, or to a
 * panel's mask container, and returns this for chaining. Those getters must therefore run before
 * any setter that touches a panel. Text colors and the description background are resolved from
 * ThemeManager resource names when the panel is built.
 */
package com.ixvovo.mmrmbase.formitem;

import androidx.core.content.ContextCompat;

import theme.ThemeManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.ImageResourceIds;
import com.ixvovo.mmrmbase.ViewIdResources;
import com.ixvovo.mmrmbase.LayoutResources;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.List;

public class TicketView extends ImageContentView {

    /**
     * Mask container for the description panel. It is set together with mContentView in
     * setContentView, so both stay null until getContentView first runs.
     */
    private MaskableFrameLayout mContentContainer;
    private TicketDescriptionView mContentView;

    /**
     * Mask container for the image panel. It is set together with mImageView in setLeftLayout, so
     * both stay null until getLeftImageView first runs.
     */
    private MaskableFrameLayout mImageContainer;
    private TicketImageView mImageView;

    public TicketView(Context ctx) {
        super(ctx);
        setIndicatorVisibility(false);
    }

    private void setContentView() {
        // Inflated with the base content container as parent but with attachToRoot false, so this
        // method does not add the view to that parent itself.
        mContentContainer = (MaskableFrameLayout) LayoutInflater.from(mContext).inflate(LayoutResources.ticketContentLayout, getContentViewContainer(), false);
        mContentContainer.setId(ViewIdResources.ticketContentContainer);

        mContentView = mContentContainer.findViewById(ViewIdResources.ticketDescriptionView);

        // One padding value is used for both the left and right sides. Top and bottom padding are
        // zero, and the text is centered vertically instead.
        int mContentPaddingSide = mContext.getResources().getDimensionPixelSize(ImageResourceIds.ticketContentPadding);

        mContentView.setGravity(Gravity.CENTER_VERTICAL);
        mContentView.setPadding(mContentPaddingSide, 0, mContentPaddingSide, 0);
        // Colors are resolved to ints once, here, so a theme change later does not restyle a
        // ticket that was already built.
        mContentView.setLabelTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getResourceId("common_brand_small_text")));
        // The label and the title both use the same size resource, ticketTitleTextSize.
        mContentView.setLabelTextSize(ImageResourceIds.ticketTitleTextSize);
        mContentView.setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getResourceId("common_list_main_text")));
        mContentView.setTitleTextSize(ImageResourceIds.ticketTitleTextSize);
        mContentView.setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getResourceId("common_list_second_text")));
        mContentView.setKeyValueTextSize(ImageResourceIds.ticketKeyValueTextSize);
        mContentView.getKeyValueView().setKeyTextWidthByTextLength(0);
        mContentView.setBackgroundResource(ThemeManager.getInstance().getResourceId("common_list_background"));
    }

    private void setLeftLayout() {
        mImageContainer = (MaskableFrameLayout) LayoutInflater.from(mContext).inflate(LayoutResources.ticketImageLayout, getLeftImageContainer(), false);
        mImageContainer.setId(ViewIdResources.ticketImageContainer);

        mImageView = mImageContainer.findViewById(ViewIdResources.ticketImageView);
        // CENTER_CROP fills the whole panel and crops any overflow, so the panel keeps its size
        // whatever the image's aspect ratio.
        mImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public TicketDescriptionView getDescriptionView() {
        return mContentView;
    }

    public TicketImageView getTicketImageView() {
        return mImageView;
    }

    public TicketView setBottomDescriptionText(String message) {
        mImageView.setBottomDescriptionText(message);
        return this;
    }

    public TicketView setBottomDescriptionTextColor(int color) {
        mImageView.setBottomDescriptionTextColor(color);
        return this;
    }

    public TicketView setBottomDescriptionTextSize(int sizeResId) {
        mImageView.setBottomDescriptionTextSize(sizeResId);
        return this;
    }

    public TicketView setBottomDescriptionTextViewBackgroundColor(int color) {
        mImageView.setBottomDescriptionTextViewBackgroundColor(color);
        return this;
    }

    public TicketView setBottomDescriptionTextViewVisibility(boolean visible) {
        mImageView.setBottomDescriptionTextViewVisibility(visible);
        return this;
    }

    @Override
    public MaskableFrameLayout getContentView() {
        // The check is on mContentView but the method returns mContentContainer. Both are assigned
        // in the same call, so the panel is built only on the first call.
        if (mContentView == null) {
            setContentView();
        }
        return mContentContainer;
    }

    @Override
    public MaskableFrameLayout getLeftImageView() {
        if (mImageView == null) {
            setLeftLayout();
        }

        return mImageContainer;
    }

    /**
     * Like the other setters here, this needs the matching panel getter to have run first, because
     * mImageView exists only after that.
     */
    @Override
    public TicketView setImageBitmap(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public TicketView setImageResource(int resId) {
        mImageView.setImageResource(resId);
        return this;
    }

    public TicketView setBottomDescriptionText(int resId) {
        mImageView.setBottomDescriptionText(resId);
        return this;
    }

    /**
     * Colors the inner description view, not its mask container.
     */
    public TicketView setContentViewBackgroundColor(int color) {
        mContentView.setBackgroundColor(color);
        return this;
    }

    public TicketView setContentViewMask(int maskResId) {
        mContentContainer.setMask(maskResId);
        return this;
    }

    public TicketView setIconImage(int resId) {
        mContentView.setIconImage(resId);
        return this;
    }

    /**
     * A null or empty URL is ignored and the current icon stays. Any other URL is loaded by
     * ImageHelper into the description view's icon.
     */
    public TicketView setIconImageUrl(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageHelper.loadImage(mContext, mContentView.getIcon(), iconUrl);
        }
        return this;
    }

    /**
     * Stores the list, then calls buildKeyValue in that order, so the rows are built from the list
     * just passed.
     */
    public TicketView setKeyValueData(List<KeyValueBean> keyValueData) {
        mContentView.setKeyValueDataList(keyValueData);
        mContentView.buildKeyValue();
        return this;
    }

    public TicketView setLabelText(int resId) {
        mContentView.setLabelText(resId);
        return this;
    }

    public TicketView setLeftLayoutMask(int resId) {
        mImageContainer.setMask(resId);
        return this;
    }

    /**
     * Writes width and height into the container's existing layout params in place. The params
     * object must already exist, because it is not created here.
     */
    public TicketView setLeftLayoutSize(int width, int height) {
        ViewGroup.LayoutParams params = mImageContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        return this;
    }

    public TicketView setTitleText(int resId) {
        mContentView.setTitleText(resId);
        return this;
    }

    public TicketView setLabelText(String text) {
        mContentView.setLabelText(text);
        return this;
    }

    public TicketView setTitleText(String titleText) {
        mContentView.setTitleText(titleText);
        return this;
    }

    public TicketView setImageBitmap(Bitmap bitmap, int index) {
        mImageView.setImageBitmap(bitmap, index);
        return this;
    }

    public TicketView setImageResource(int resId, int index) {
        mImageView.setImageResource(resId, index);
        return this;
    }

    /**
     * Told when the ticket is tapped.
     */
    public TicketView setItemClickListener(android.view.View.OnClickListener listener) {
        getView().setOnClickListener(listener);
        return this;
    }
}
