package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.formitem2.FormField;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.widget.WrapContentHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * Pager of information pages with a page indicator, covered by a login hint when the member is
 * logged out.
 */
public class InformationBar extends FormField {

    public RelativeLayout mRootLayout;
    public WrapContentHeightViewPager mPager;
    public CircleIndicator mIndicator;
    public TextView mNeedLoginCover;

    public InformationBar(Context context) {
        super(context);
        new InformationBar_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_information_bar;
    }
}
