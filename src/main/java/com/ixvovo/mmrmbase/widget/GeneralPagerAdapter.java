/*
 * Supplies a ViewPager with pages from a list of views given up front. Each page's key object is
 * the view itself: instantiateItem adds the list's view to the container, destroyItem removes it,
 * and isViewFromObject matches them by identity.
 */
package com.ixvovo.mmrmbase.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of ready-made page views.
 */
public class GeneralPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public GeneralPagerAdapter(List<View> viewList) {
        // The list is held, not copied, so later changes to it show only after
        // notifyDataSetChanged.
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // The same view comes back each time its page is rebuilt, so destroyItem must have removed
        // it first, since a view can have only one parent.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
