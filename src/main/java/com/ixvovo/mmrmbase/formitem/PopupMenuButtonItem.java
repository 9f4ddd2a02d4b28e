/*
 * A menu cell with an image over a title; the setters return this, so a cell can be set up in one
 * chain. An item left without calls keeps the layout's own views. The image comes either from a
 * URL through ImageHelper or from a drawable resource. Text size is a resource id, while image
 * size and paddings are in pixels. Clicks are taken on the root layout, and getErrorMsg returns
 * null.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.formitem2.FormField;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;

/**
 * Grid cell of a PopupMenu: an image above a title. Built empty it fills a blank cell.
 */
public class PopupMenuButtonItem extends FormField {

    public LinearLayout mRootLayout;
    public ImageView mImage;
    public TextView mTitle;

    /**
     * Kept for the image loader and for resolving the text size dimension.
     */
    private Context mContext;

    public PopupMenuButtonItem(Context context) {
        super(context);
        mContext = context;
        new PopupMenuButtonItem_ViewBinding(this, getView());
    }

    /** Loads the image from a URL; an empty URL leaves the image empty. */
    public PopupMenuButtonItem setButtonImage(String imageUrl) {
        ImageHelper.loadImage(mContext, mImage, imageUrl);
        return this;
    }

    public PopupMenuButtonItem setButtonImage(int resId) {
        mImage.setImageResource(resId);
        return this;
    }

    public PopupMenuButtonItem setButtonText(String text) {
        mTitle.setText(text);
        return this;
    }

    public PopupMenuButtonItem setButtonTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    /** Resource id of a dimension. */
    public PopupMenuButtonItem setButtonTextSize(int sizeResId) {
        // The dimension is resolved to whole pixels and set in COMPLEX_UNIT_PX so it is not scaled
        // a second time; an id of 0 makes getDimensionPixelSize throw Resources.NotFoundException.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeResId));
        return this;
    }

    /** Image size in pixels. */
    public PopupMenuButtonItem setImageHeightAndWidth(int height, int width) {
        // Height comes first, then width, so (48, 64) gives an image 64px wide and 48px tall.
        ViewGroup.LayoutParams params = mImage.getLayoutParams();
        params.height = height;
        params.width = width;
        mImage.setLayoutParams(params);
        return this;
    }

    public PopupMenuButtonItem setImagePadding(int left, int top, int right, int bottom) {
        mImage.setPadding(left, top, right, bottom);
        return this;
    }

    public PopupMenuButtonItem setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public PopupMenuButtonItem setOnclickListener(View.OnClickListener listener) {
        // The listener sits on the root layout, so the whole cell is the tap target.
        mRootLayout.setOnClickListener(listener);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_popup_menu_button_item;
    }
}
