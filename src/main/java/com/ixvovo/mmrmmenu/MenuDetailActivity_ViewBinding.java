/*
 * Wires six views of MenuDetailActivity from the source view by id: the image pager and its circle
 * indicator, a ContentView, the ImageScrollView, and the navigation container and bar. unbind
 * drops each of those references and the target itself, and may run only once; a second call
 * throws IllegalStateException.
 */
package com.ixvovo.mmrmmenu;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import bind.internal.ButterKnifeUtils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

import lib.module.menu.MenuIdRes;

import me.relex.circleindicator.CircleIndicator;

public class MenuDetailActivity_ViewBinding implements Unbinder {

    public MenuDetailActivity target;

    @UiThread
    public MenuDetailActivity_ViewBinding(MenuDetailActivity target, View source) {
        this.target = target;

        // Each lookup names the expected view class, matching the declared type of the field it
        // fills.
        target.mMenuDetailPagePager = ButterKnifeUtils.findRequiredViewAsType(source, MenuIdRes.menu_detail_page_pager, "field 'mMenuDetailPagePager'", ViewPager.class);
        target.mIndicator = ButterKnifeUtils.findRequiredViewAsType(source, MenuIdRes.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mContentView = ButterKnifeUtils.findRequiredViewAsType(source, MenuIdRes.content_view, "field 'mContentView'", ContentView.class);
        target.mScrollView = ButterKnifeUtils.findRequiredViewAsType(source, MenuIdRes.menu_detail_scroll_view, "field 'mScrollView'", ImageScrollView.class);
        target.mNavContainer = ButterKnifeUtils.findRequiredViewAsType(source, MenuIdRes.nav_container, "field 'mNavContainer'", RelativeLayout.class);
        target.mNavBar = ButterKnifeUtils.findRequiredViewAsType(source, MenuIdRes.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MenuDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls each bound view so the activity holds no view references after unbinding.
        target.mMenuDetailPagePager = null;
        target.mIndicator = null;
        target.mContentView = null;
        target.mScrollView = null;
        target.mNavContainer = null;
        target.mNavBar = null;
    }

}
