package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.menu.res.MenuIdRes;

public class MenuListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public MenuListRecyclerAdapter.ListViewHolder target;

  public MenuListRecyclerAdapter$ListViewHolder_ViewBinding(MenuListRecyclerAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, MenuIdRes.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    // The image is looked up by menu_menu_list_cart_image_id, so the source row must contain that
    // id as well as the shared title, summary and price ids.
    target.mMenuImage = Utils.findRequiredViewAsType(source, MenuIdRes.menu_menu_list_cart_image_id, "field 'mMenuImage'", ImageView.class);
    target.mMenuTitle = Utils.findRequiredViewAsType(source, MenuIdRes.menu_item_title, "field 'mMenuTitle'", TextView.class);
    target.mMenuSummary = Utils.findRequiredViewAsType(source, MenuIdRes.menu_item_summary, "field 'mMenuSummary'", TextView.class);
    target.mMenuPrice = Utils.findRequiredViewAsType(source, MenuIdRes.menu_item_price, "field 'mMenuPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuListRecyclerAdapter.ListViewHolder target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mMenuImage = null;
    target.mMenuTitle = null;
    target.mMenuSummary = null;
    target.mMenuPrice = null;
  }
}
