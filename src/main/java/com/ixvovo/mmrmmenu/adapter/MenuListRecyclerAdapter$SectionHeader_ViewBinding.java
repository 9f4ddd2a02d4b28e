package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.menu.res.MenuIdRes;

public class MenuListRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
  public MenuListRecyclerAdapter.SectionHeader target;

  public MenuListRecyclerAdapter$SectionHeader_ViewBinding(MenuListRecyclerAdapter.SectionHeader target, View source) {
    this.target = target;

    target.mSectionHeader = Utils.findRequiredViewAsType(source, MenuIdRes.section_header, "field 'mSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuListRecyclerAdapter.SectionHeader target = this.target;
    // Because target is cleared first, a second unbind throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionHeader = null;
  }
}
