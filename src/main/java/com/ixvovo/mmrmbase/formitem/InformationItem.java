package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.formitem2.FormField;

import com.hanlin.app.R;

/**
 * Two-line information cell: each line has an icon, a prefix, a title, a suffix and an indicator.
 */
public class InformationItem extends FormField {

    public ConstraintLayout mRootLayout;
    public ImageView mTopIcon;
    public TextView mTopPrefix;
    public TextView mTopTitle;
    public TextView mTopSuffix;
    public ImageView mTopIndicator;
    public ImageView mBottomIcon;
    public TextView mBottomPrefix;
    public TextView mBottomTitle;
    public TextView mBottomSuffix;
    public ImageView mBottomIndicator;
    public Barrier mTopBottomBarrier;

    public InformationItem(Context context) {
        super(context);
        new InformationItem_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_information_item;
    }
}
