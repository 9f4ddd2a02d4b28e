package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.menu.res.MenuIdRes;

public class MenuListRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
  public MenuListRecyclerAdapter.CardViewHolder target;

  public MenuListRecyclerAdapter$CardViewHolder_ViewBinding(MenuListRecyclerAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, MenuIdRes.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    // The card image is found by menu_item_image, unlike the list-row binding, so the card layout
    // must define that id.
    target.mMenuImage = Utils.findRequiredViewAsType(source, MenuIdRes.menu_item_image, "field 'mMenuImage'", ImageView.class);
    target.mMenuTitle = Utils.findRequiredViewAsType(source, MenuIdRes.menu_item_title, "field 'mMenuTitle'", TextView.class);
    target.mMenuSummary = Utils.findRequiredViewAsType(source, MenuIdRes.menu_item_summary, "field 'mMenuSummary'", TextView.class);
    target.mMenuPrice = Utils.findRequiredViewAsType(source, MenuIdRes.menu_item_price, "field 'mMenuPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuListRecyclerAdapter.CardViewHolder target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mMenuImage = null;
    target.mMenuTitle = null;
    target.mMenuSummary = null;
    target.mMenuPrice = null;
  }
}
