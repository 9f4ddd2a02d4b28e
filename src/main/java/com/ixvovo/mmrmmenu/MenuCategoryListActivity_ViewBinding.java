/*
 * Attaches MenuCategoryListActivity's menu_list RecyclerView to its mMenuList field when
 * constructed, and releases it in unbind, which throws if it runs a second time.
 */
package com.ixvovo.mmrmmenu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import bind.internal.ButterKnifeUtils;

import lib.module.menu.MenuIdRes;

public class MenuCategoryListActivity_ViewBinding implements Unbinder {

    public MenuCategoryListActivity target;

    @UiThread
    public MenuCategoryListActivity_ViewBinding(MenuCategoryListActivity target, View source) {
        this.target = target;

        target.mMenuList = ButterKnifeUtils.findRequiredViewAsType(source, MenuIdRes.menu_list,
                "field 'mMenuList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MenuCategoryListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the field means a repeat call hits the check above instead of
        // passing silently.
        this.target = null;

        target.mMenuList = null;
    }

}
