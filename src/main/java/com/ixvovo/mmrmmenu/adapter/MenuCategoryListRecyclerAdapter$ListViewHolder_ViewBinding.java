/*
 * Connects a MenuCategoryListRecyclerAdapter.ListViewHolder to its views. The constructor finds
 * the root layout, image and title inside the source view and stores them on the holder. unbind
 * later clears those three fields and drops the holder reference.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.menu.res.MenuIdRes;

public class MenuCategoryListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public MenuCategoryListRecyclerAdapter.ListViewHolder target;

  public MenuCategoryListRecyclerAdapter$ListViewHolder_ViewBinding(
      MenuCategoryListRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, MenuIdRes.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mMenuImage = Utils.findRequiredViewAsType(source, MenuIdRes.menu_menu_list_cart_image_id, "field 'mMenuImage'", ImageView.class);
    target.mMenuTitle = Utils.findRequiredViewAsType(source, MenuIdRes.menu_item_title, "field 'mMenuTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuCategoryListRecyclerAdapter.ListViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mMenuImage = null;
    target.mMenuTitle = null;
  }
}
