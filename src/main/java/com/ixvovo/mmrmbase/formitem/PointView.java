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
}
