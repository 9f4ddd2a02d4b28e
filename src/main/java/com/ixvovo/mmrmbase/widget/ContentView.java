package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvovo.mmrmbase.model.local.ContentViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a detail screen, one under another: setContentViewList hands it the sections,
 * build lays them out in that order (a type 101 section set in from the sides, a type 102 section
 * full width). A hidden section stays hidden.
 */
public class ContentView extends LinearLayout {

    private List<ContentViewBean> mContentViewList = new ArrayList<>();

    public ContentView(Context context) {
        this(context, null);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setContentViewList(List<ContentViewBean> contentViewList) {
        mContentViewList = (contentViewList != null) ? contentViewList : new ArrayList<>();
    }

    /**
     * Removes the sections and forgets them.
     */
    public void clear() {
        removeAllViews();
        mContentViewList = new ArrayList<>();
    }

    public void build() {
        removeAllViews();
        int side = Math.round(16 * getResources().getDisplayMetrics().density);
        for (ContentViewBean bean : mContentViewList) {
            View view = bean.getView();
            if (view == null) {
                continue;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (bean.getType() == 101) {
                params.leftMargin = side;
                params.rightMargin = side;
            }
            addView(view, params);
        }
    }
}
