package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hanlin.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * Drawer page listing the options of one search criterion: a title bar with a button on each
 * side, select-all and deselect-all buttons, and the option list.
 */
public class SearchOptionDrawer extends FrameLayout {

    public RelativeLayout mSearchDrawerOptionTitleLayout;
    public TextView mBtnLeft;
    public TextView mTvTitle;
    public TextView mBtnRight;
    public TextView mBtnDeselectAll;
    public TextView mBtnSelectAll;
    public RelativeLayout mBtnMultiselectLayout;
    public FormView mFormView;

    public SearchOptionDrawer(Context context) {
        this(context, null);
    }

    public SearchOptionDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_option_drawer, this, true);
        new SearchOptionDrawer_ViewBinding(this, this);
    }
}
