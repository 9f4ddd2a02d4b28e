/*
 * A display-only summary whose setters write straight into the bound views. They set text and
 * colour for the title, the point amount, its unit and the description, plus the background, the
 * padding and an image loaded from a URL. Unlike the other items here, its setters return void, so
 * calls cannot be chained. getErrorMsg returns null.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.formitem2.FormField;

import com.hanlin.app.R;

/**
 * Point summary: an image, a title, the point amount with its unit, and a description.
 */
public class PointView extends FormField {

    public RelativeLayout mRootLayout;
    public ImageView mPointImage;
    public TextView mTitle;
    public TextView mPoint;
    public TextView mPointUnit;
    public TextView mDescription;

    public PointView(Context context) {
        super(context);
        // Built in the constructor so the view fields are ready before any setter reads them.
        new PointView_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_point_view;
    }

    public void setBackgroundDrawable(android.graphics.drawable.Drawable drawable) {
        // Background and padding go on the root layout, so they cover every child view.
        mRootLayout.setBackground(drawable);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setTitleTextColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setPointText(String text) {
        mPoint.setText(text);
    }

    public void setPointTextColor(int color) {
        mPoint.setTextColor(color);
    }

    public void setPointUnitText(String text) {
        mPointUnit.setText(text);
    }

    public void setPointUnitTextColor(int color) {
        mPointUnit.setTextColor(color);
    }

    public void setDescriptionText(String text) {
        mDescription.setText(text);
    }

    public void setDescriptionTextColor(int color) {
        mDescription.setTextColor(color);
    }

    /**
     * Loads the point's image into its view.
     */
    public void setPointImageUrl(String url) {
        // The image is loaded with the context of this item's view, so no context field is kept.
        com.ixvovo.mmrmbase.helper.ImageHelper.loadImage(getView().getContext(), mPointImage, url);
    }
}
