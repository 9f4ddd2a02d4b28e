/*
 * Wires four views of the news list page into public fields of the activity: the toolbar, the
 * category tabs, the swipe-refresh container and the list. Each one is looked up by id in the
 * source view. unbind nulls those fields again. unbind works only once, because it clears the
 * stored target and a second call throws.
 */
package com.ixvovo.mmrmnews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import viewbind.util.ButterKnifeUtils;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;

import app.resource.values.Ids;

/**
 * Binds the views of the news list page
 *
 */

public class NewsListActivity_ViewBinding implements Unbinder {
    public NewsListActivity target;

    public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
        this.target = target;

        target.mBasicListToolbar = ButterKnifeUtils.findRequiredViewAsType(source, Ids.basic_list_toolbar, "field 'mBasicListToolbar'", BasicListToolbar.class);
        target.mCategoryTab = ButterKnifeUtils.findRequiredViewAsType(source, Ids.news_category_tab, "field 'mCategoryTab'", TabLayout.class);
        target.mSwipeRefreshLayout = ButterKnifeUtils.findRequiredViewAsType(source, Ids.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mNewsList = ButterKnifeUtils.findRequiredViewAsType(source, Ids.news_list, "field 'mNewsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewsListActivity target = this.target;
        // The target is nulled just below, so this check is what makes a repeated unbind fail fast
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the page's views be released even while the activity
        // object is still referenced.
        target.mBasicListToolbar = null;
        target.mCategoryTab = null;
        target.mSwipeRefreshLayout = null;
        target.mNewsList = null;
    }
}
