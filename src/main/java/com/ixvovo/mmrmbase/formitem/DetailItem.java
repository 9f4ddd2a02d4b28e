package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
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
        new DetailItem_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_detail_item;
    }
}
