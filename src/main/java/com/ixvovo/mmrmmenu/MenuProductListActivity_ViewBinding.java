/*
 * Binds MenuProductListActivity's header title TextView and its product RecyclerView from the
 * source view, and releases both in unbind, which may be called only once.
 */
package com.ixvovo.mmrmmenu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import bind.internal.ButterKnifeUtils;

import lib.module.menu.MenuIdRes;

public class MenuProductListActivity_ViewBinding implements Unbinder

{

    public MenuProductListActivity target;

    @UiThread
    public MenuProductListActivity_ViewBinding(MenuProductListActivity target, View source) {
        this.target = target;

        // titleView is filled from the header_text id, not from an id named after the field.
        target.titleView = ButterKnifeUtils.findRequiredViewAsType(source, MenuIdRes.header_text, "field 'titleView'", TextView.class);
        target.recyclerView = ButterKnifeUtils.findRequiredViewAsType(source, MenuIdRes.menu_product_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MenuProductListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this line, a second unbind finds target null and throws.
        this.target = null;

        target.titleView = null;
        target.recyclerView = null;
    }

}
