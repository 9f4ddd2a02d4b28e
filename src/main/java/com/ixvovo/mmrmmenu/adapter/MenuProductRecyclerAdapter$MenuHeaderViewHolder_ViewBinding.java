/*
 * Binds the menu header holder's single text field to the view found by id under the given root,
 * and nulls it on unbind. A second unbind throws, because the first one cleared target.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import res.module.menu.MenuIdRes;

public class MenuProductRecyclerAdapter$MenuHeaderViewHolder_ViewBinding implements Unbinder {
  public MenuProductRecyclerAdapter.MenuHeaderViewHolder target;

  public MenuProductRecyclerAdapter$MenuHeaderViewHolder_ViewBinding(
      MenuProductRecyclerAdapter.MenuHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if no TextView with this id exists under source.
    target.mMenuHeader = Utils.findRequiredViewAsType(source, MenuIdRes.menu_list_header, "field 'mMenuHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuProductRecyclerAdapter.MenuHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuHeader = null;
  }
}
