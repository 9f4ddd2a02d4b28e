package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.menu.res.MenuIdRes;

public class MenuCategoryListRecyclerAdapter$MenuHeaderViewHolder_ViewBinding implements Unbinder {
  public MenuCategoryListRecyclerAdapter.MenuHeaderViewHolder target;

  public MenuCategoryListRecyclerAdapter$MenuHeaderViewHolder_ViewBinding(
      MenuCategoryListRecyclerAdapter.MenuHeaderViewHolder target, View source) {
    this.target = target;

    target.mMenuHeader = Utils.findRequiredViewAsType(source, MenuIdRes.menu_list_header, "field 'mMenuHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuCategoryListRecyclerAdapter.MenuHeaderViewHolder target = this.target;
    // Because this.target is cleared before the field, a repeated unbind call throws here rather
    // than touching the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuHeader = null;
  }
}
