package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.formitem2.FormField;

import com.hanlin.app.R;

/**
 * Row with an image panel on the left, a content panel beside it and an indicator on the right.
 * Subclasses give both panels; the constructor asks for them once and places them.
 */
public abstract class ImageContentView extends FormField {

    public ConstraintLayout mRootLayout;
    public FrameLayout mLeftImageContainer;
    public ImageView mIndicator;
    public FrameLayout mContentViewContainer;

    protected Context mContext;

    public ImageContentView(Context context) {
        super(context);
        mContext = context;
        new ImageContentView_ViewBinding(this, getView());

        View leftImageView = getLeftImageView();
        if (leftImageView != null) {
            mLeftImageContainer.addView(leftImageView);
        }
        View contentView = getContentView();
        if (contentView != null) {
            mContentViewContainer.addView(contentView);
        }
    }

    /** The view placed in the content panel. */
    public abstract View getContentView();

    /** The view placed in the left image panel. */
    public abstract View getLeftImageView();

    public abstract ImageContentView setImageBitmap(Bitmap bitmap);

    public abstract ImageContentView setImageResource(int resId);

    public FrameLayout getContentViewContainer() {
        return mContentViewContainer;
    }

    public FrameLayout getLeftImageContainer() {
        return mLeftImageContainer;
    }

    public ConstraintLayout getRootLayout() {
        return mRootLayout;
    }

    public ImageContentView setIndicatorImage(int resId) {
        mIndicator.setImageResource(resId);
        return this;
    }

    public ImageContentView setIndicatorVisibility(boolean visible) {
        mIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_image_content_view;
    }
}
