/*
 * Builds a list row that links to a CMS page, with a themed background, a right-pointing
 * indicator, a square image on the left loaded with its left corners rounded, and a title and
 * subtitle block. getContentView and getLeftImageView each build a new view and store it in the
 * fields that the chained setters write to, so each setter only works after the matching getter
 * has run.
 */
package com.ixvovo.mmrmcms.formitem;

import theme.ThemeManager;

import style.DrawableProvider;

import app.cmspage.DimenIds;
import app.cmspage.LayoutIds;
import app.cmspage.ViewIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.TicketImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CMSPageLinkItem extends ImageContentView {

    private TicketImageView mImageView;
    private LinearLayout mContentView;
    private TextView mSubtitleText;
    private TextView mTitleText;

    public CMSPageLinkItem(Context context) {
        super(context);

        // The row background comes from the shared DrawableProvider, and the indicator drawable is
        // looked up by name in the current theme.
        getRootLayout().setBackground(DrawableProvider.getInstance().getListItemBackground());

        setIndicatorImage(ThemeManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"));
    }

    /**
     * Inflates the content layout without attaching it (attachToRoot false) and caches the title
     * and subtitle views, replacing any earlier ones.
     */
    private LinearLayout setContentView() {
        mContentView = (LinearLayout) LayoutInflater.from(mContext).inflate(LayoutIds.page_link_content, getContentViewContainer(), false);
        mTitleText = mContentView.findViewById(ViewIds.title_text);
        mSubtitleText = mContentView.findViewById(ViewIds.subtitle_text);
        return mContentView;
    }

    /**
     * Each call makes a new TicketImageView, sized by page_link_image_size on both sides so it is
     * square, and center-cropped.
     */
    private TicketImageView setLeftImageView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(DimenIds.page_link_image_size), mContext.getResources().getDimensionPixelSize(DimenIds.page_link_image_size));
        mImageView = new TicketImageView(mContext);
        mImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(params);
        return mImageView;
    }

    /**
     * Loads the URL into the inner ImageView of the current left image, so it needs
     * getLeftImageView to have run first.
     */
    public CMSPageLinkItem setImageUrl(String imageUrl) {
        ImageHelper.loadImageWithCorner(mContext, mImageView.getImageView(), imageUrl, RoundedCornersTransformation.CornerType.LEFT);
        return this;
    }

    /**
     * The resource and String overloads both write to the subtitle view cached by the last
     * getContentView call.
     */
    public CMSPageLinkItem setSubtitleText(int stringResId) {
        mSubtitleText.setText(stringResId);
        return this;
    }

    public CMSPageLinkItem setSubtitleText(String subtitle) {
        mSubtitleText.setText(subtitle);
        return this;
    }

    public CMSPageLinkItem setSubtitleTextColor(int color) {
        mSubtitleText.setTextColor(color);
        return this;
    }

    public CMSPageLinkItem setTitleText(int stringResId) {
        mTitleText.setText(stringResId);
        return this;
    }

    public CMSPageLinkItem setTitleText(String title) {
        mTitleText.setText(title);
        return this;
    }

    public CMSPageLinkItem setTitleTextColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }

    /**
     * Builds and returns a new content view on every call rather than reusing the cached one.
     */
    @Override
    public LinearLayout getContentView() {
        return setContentView();
    }

    @Override
    public TicketImageView getLeftImageView() {
        return setLeftImageView();
    }

    /**
     * Both image setters go straight to the TicketImageView, with no URL loading or corner
     * transformation.
     */
    @Override
    public CMSPageLinkItem setImageBitmap(Bitmap bm) {
        mImageView.setImageBitmap(bm);
        return this;
    }

    @Override
    public CMSPageLinkItem setImageResource(int resourceId) {
        mImageView.setImageResource(resourceId);
        return this;
    }
}
