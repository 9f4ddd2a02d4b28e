/*
 * Builds one ad page from the home_ad_page layout and fills it through chained setters, each
 * returning the page so calls can be strung together in any order. The constructor binds the
 * public view fields to the inflated view, and every setter then writes straight into one of those
 * views: text, an image loaded by URL through ImageHelper, a left-hand drawable, or a visibility
 * flag. Hidden parts use View.GONE, so the constraint layout closes up the space they would have
 * taken. The root layout carries the click listener and is handed out to callers that need the
 * page's view itself.
 */
package com.ixvovo.mmrmcms.formitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.formitem2.FormField;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * One page of HomeAd: the ad's image, its brand logo and brand name, date, title and description.
 * Each part can be hidden; a tap on the page goes to the click listener.
 */
public class HomeAdPage extends FormField {

    public ConstraintLayout mRootLayout;
    public MaskableFrameLayout mAdImageContainer;
    public ImageView mAdImage;
    public TextView mAdDate;
    public ImageView mAdBrandImage;
    public TextView mAdTitle;
    public TextView mAdSubtitle;
    public TextView mAdDescription;
    public LinearLayout mAdDescriptionContainer;
    private final Context mContext;

    public HomeAdPage(Context context) {
        super(context);
        mContext = context;
        // The view fields above are never assigned in this class; every setter relies on this
        // binding against the inflated view having run, which is why it sits in the constructor
        // right after super has set up the view.
        new HomeAdPage_ViewBinding(this, getView());
    }

    /** A ConstraintLayout dimensionRatio such as "16:9" for the ad image; empty keeps the page's. */
    public HomeAdPage setImageDimenRatio(String ratio) {
        // TextUtils.isEmpty is true for null as well as for "", so both leave the ratio from the
        // layout file in place.
        if (!TextUtils.isEmpty(ratio)) {
            // The cast only holds while mAdImage sits directly inside a ConstraintLayout; any
            // other parent yields another LayoutParams type and a ClassCastException here.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAdImage.getLayoutParams();
            params.dimensionRatio = ratio;
            // Setting the params back is what makes the new ratio take effect on the next layout
            // pass.
            mAdImage.setLayoutParams(params);
        }
        return this;
    }

    public HomeAdPage setAdImage(FeatureImage image) {
        ImageHelper.loadImage(mContext, mAdImage, image.getUrl());
        return this;
    }

    public HomeAdPage setBrandImage(FeatureImage image) {
        ImageHelper.loadImage(mContext, mAdBrandImage, image.getUrl());
        return this;
    }

    public HomeAdPage setTitleText(String text) {
        mAdTitle.setText(text);
        return this;
    }

    public HomeAdPage setSubtitleText(String text) {
        mAdSubtitle.setText(text);
        return this;
    }

    /** The mark shown before the brand name. */
    public HomeAdPage setSubtitleDrawable(Drawable drawable) {
        // The drawable goes on the left at its intrinsic size; passing null removes it.
        mAdSubtitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public HomeAdPage setDescriptionText(String text) {
        mAdDescription.setText(text);
        return this;
    }

    public HomeAdPage setBrandImageVisibility(boolean visible) {
        // Toggles mAdImageContainer, the masked frame, rather than mAdBrandImage on its own.
        mAdImageContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeAdPage setSubtitleVisibility(boolean visible) {
        mAdSubtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeAdPage setAdDescriptionVisibility(boolean visible) {
        mAdDescriptionContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeAdPage setDateVisibility(boolean visible) {
        mAdDate.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeAdPage setOnClickListener(View.OnClickListener listener) {
        // The listener sits on the root, so a tap anywhere on the page that no child consumes
        // reaches it.
        mRootLayout.setOnClickListener(listener);
        return this;
    }

    public ConstraintLayout getRootLayout() {
        return mRootLayout;
    }

    @Override
    public String getErrorMsg() {
        // Always null: the page holds no input that could fail validation.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_ad_page;
    }
}
