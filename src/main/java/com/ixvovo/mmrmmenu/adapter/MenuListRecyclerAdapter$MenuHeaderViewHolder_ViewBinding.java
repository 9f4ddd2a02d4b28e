package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.menu.res.MenuIdRes;

public class MenuListRecyclerAdapter$MenuHeaderViewHolder_ViewBinding implements Unbinder {
  public MenuListRecyclerAdapter.MenuHeaderViewHolder target;

  public MenuListRecyclerAdapter$MenuHeaderViewHolder_ViewBinding(
      MenuListRecyclerAdapter.MenuHeaderViewHolder target, View source) {
    this.target = target;

    // Construction fails if the source view has no TextView with the menu_list_header id, so the
    // inflated header layout must provide one.
    target.mMenuHeader = Utils.findRequiredViewAsType(source, MenuIdRes.menu_list_header, "field 'mMenuHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuListRecyclerAdapter.MenuHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuHeader = null;
  }
}
