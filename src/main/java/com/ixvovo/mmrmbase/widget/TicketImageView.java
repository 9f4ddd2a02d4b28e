package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image side of a ticket: stacked image layers (layer 0 at the bottom) and a description text
 * along the bottom edge.
 */
public class TicketImageView extends FrameLayout {

    private final List<ImageView> mImageLayers = new ArrayList<>();
    private TextView mBottomDescription;
    private ImageView mMaskView;
    private int mMaskColor = android.graphics.Color.TRANSPARENT;
    private ImageView mTopRightIcon;

    public TicketImageView(Context context) {
        this(context, null);
    }

    public TicketImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBottomDescription = new TextView(context);
        mBottomDescription.setGravity(Gravity.CENTER);
        mBottomDescription.setVisibility(GONE);
        addView(mBottomDescription, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        getImageView(0);
    }

    /** The bottom image layer. */
    public ImageView getImageView() {
        return getImageView(0);
    }

    /**
     * The image layer at index, adding the missing layers under the description text.
     */
    private ImageView getImageView(int index) {
        while (mImageLayers.size() <= index) {
            ImageView layer = new ImageView(getContext());
            if (!mImageLayers.isEmpty()) {
                layer.setScaleType(mImageLayers.get(0).getScaleType());
            }
            addView(layer, mImageLayers.size(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mImageLayers.add(layer);
        }
        return mImageLayers.get(index);
    }

    public void setImageBitmap(Bitmap bitmap) {
        getImageView(0).setImageBitmap(bitmap);
    }

    public void setImageResource(int resId) {
        getImageView(0).setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap, int index) {
        getImageView(index).setImageBitmap(bitmap);
    }

    public void setImageResource(int resId, int index) {
        getImageView(index).setImageResource(resId);
    }

    public void setBottomDescriptionText(String text) {
        mBottomDescription.setText(text);
    }

    public void setBottomDescriptionText(int resId) {
        mBottomDescription.setText(resId);
    }

    public void setBottomDescriptionTextColor(int color) {
        mBottomDescription.setTextColor(color);
    }

    /** Resource id of a dimension. */
    public void setBottomDescriptionTextSize(int sizeResId) {
        mBottomDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeResId));
    }

    public void setBottomDescriptionTextViewBackgroundColor(int color) {
        mBottomDescription.setBackgroundColor(color);
    }

    public void setBottomDescriptionTextViewVisibility(boolean visible) {
        mBottomDescription.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The mask layer over the image (a used or redeemed ticket), made on first use and shown from
     * then on.
     */
    private ImageView getMaskView() {
        if (mMaskView == null) {
            mMaskView = new ImageView(getContext());
            mMaskView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addView(mMaskView, indexOfChild(mBottomDescription), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return mMaskView;
    }

    /** The colour laid over the image. */
    public void setMaskColor(int color) {
        mMaskColor = color;
        if (getMaskView().getBackground() instanceof android.graphics.drawable.GradientDrawable) {
            ((android.graphics.drawable.GradientDrawable) getMaskView().getBackground()).setColor(color);
        } else {
            getMaskView().setBackgroundColor(color);
        }
    }

    /** The colour of the text shown on the mask (the bottom description). */
    public void setMaskTextColor(int color) {
        mBottomDescription.setTextColor(color);
    }

    /** The drawable shown on the mask. */
    public void setMaskImage(int resId) {
        getMaskView().setImageResource(resId);
    }

    /** The text shown on the mask (the bottom description), e.g. a status; empty hides it. */
    public void setMaskText(String text) {
        mBottomDescription.setText(text);
        mBottomDescription.setVisibility(android.text.TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The size of the mask's text, from a dimension resource. */
    public void setMaskTextSize(int sizeResId) {
        mBottomDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeResId));
    }

    /** Removes the colour laid over the image. */
    public void clearMaskColor() {
        setMaskColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * Rounds the mask's corners with radius (px); cornerType 1 rounds the left corners, 2 the top
     * ones, any other value all four.
     */
    public void setMaskCorner(int cornerType, int radius) {
        getMaskView().setClipToOutline(true);
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        float r = radius;
        if (cornerType == 1) {
            shape.setCornerRadii(new float[]{r, r, 0, 0, 0, 0, r, r});
        } else if (cornerType == 2) {
            shape.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        } else {
            shape.setCornerRadius(r);
        }
        getMaskView().setOutlineProvider(android.view.ViewOutlineProvider.BACKGROUND);
        getMaskView().setForeground(null);
        shape.setColor(mMaskColor);
        getMaskView().setBackground(shape);
    }

    /**
     * The small icon at the top right corner (e.g. the "given" tag of a transferred coupon), made
     * on first use above the image layers.
     */
    public ImageView getTopRightIconImageView() {
        if (mTopRightIcon == null) {
            mTopRightIcon = new ImageView(getContext());
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
            addView(mTopRightIcon, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        return mTopRightIcon;
    }

    public void setTopRightIconImageRes(int resId) {
        getTopRightIconImageView().setImageResource(resId);
    }
}
