/*
 * Binds MenuListActivity's MenuListToolbar and its menu RecyclerView from the source view in the
 * constructor, and clears both, plus the target, in unbind.
 */
package com.ixvovo.mmrmmenu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import bind.internal.ButterKnifeUtils;

import com.ixvovo.mmrmmenu.widget.MenuListToolbar;

import lib.module.menu.MenuIdRes;

public class MenuListActivity_ViewBinding implements Unbinder {

    public MenuListActivity target;

    @UiThread
    public MenuListActivity_ViewBinding(MenuListActivity target, View source) {
        this.target = target;

        target.mMenuListToolbar = ButterKnifeUtils.findRequiredViewAsType(source, MenuIdRes.menu_list_toolbar, "field 'mMenuListToolbar'", MenuListToolbar.class);
        target.mMenuList = ButterKnifeUtils.findRequiredViewAsType(source, MenuIdRes.menu_list, "field 'mMenuList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MenuListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first turns any second unbind into the IllegalStateException above, so
        // the bindings are released only once.
        this.target = null;

        // Drops the toolbar and list references so the activity no longer holds them.
        target.mMenuListToolbar = null;
        target.mMenuList = null;
    }

}
