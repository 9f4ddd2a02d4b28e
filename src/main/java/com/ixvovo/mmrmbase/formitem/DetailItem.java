/*
 * Shows a clickable form row with an optional left image, a title and a right image. Every setter
 * returns the row, so calls can be chained. Colour, padding and click handling go to the bound
 * inner views, while margins replace the layout parameters of the row's outer view.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.formitem2.FormField;

import com.hanlin.app.R;

/**
 * Row with an image on the left, a title and an image on the right.
 */
public class DetailItem extends FormField {

    public FrameLayout mContainer;
    public RelativeLayout mRootLayout;
    public ImageView mLeftImage;
    public TextView mTitle;
    public ImageView mRightImage;

    public DetailItem(Context context) {
        super(context);
        // The binding fills the public view fields that all setters dereference.
        new DetailItem_ViewBinding(this, getView());
    }

    public DetailItem setLeftImageVisibility(boolean visible) {
        mLeftImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public DetailItem setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public DetailItem setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public DetailItem setRightImage(int resId) {
        mRightImage.setImageResource(resId);
        return this;
    }

    public DetailItem setBackgroundColor(int color) {
        mContainer.setBackgroundColor(color);
        return this;
    }

    /** The padding around the row's content, in pixels. */
    public DetailItem setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    /** Shows the image at the row's left. */
    public DetailItem setLeftImage(int resId) {
        // This also makes the image visible, so it undoes an earlier
        // setLeftImageVisibility(false). Call the visibility setter after this one if the image
        // should stay hidden.
        mLeftImage.setImageResource(resId);
        mLeftImage.setVisibility(View.VISIBLE);
        return this;
    }

    /** The row's margins inside the form, in pixels. */
    public DetailItem setMargin(int left, int top, int right, int bottom) {
        // Replaces any earlier layout parameters with match-parent width and wrap-content height
        // before applying the margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        getView().setLayoutParams(params);
        return this;
    }

    public DetailItem setOnClickListener(View.OnClickListener listener) {
        // The listener goes on the container rather than on the title, so a tap anywhere on the
        // row triggers it.
        mContainer.setOnClickListener(listener);
        return this;
    }

    @Override
    public String getErrorMsg() {
        // The row holds no input, so it never reports an error.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_detail_item;
    }
}
