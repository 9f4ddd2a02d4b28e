package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.menu.res.MenuIdRes;

public class MenuCategoryListRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
  public MenuCategoryListRecyclerAdapter.SectionHeader target;

  public MenuCategoryListRecyclerAdapter$SectionHeader_ViewBinding(
      MenuCategoryListRecyclerAdapter.SectionHeader target, View source) {
    this.target = target;

    // The lookup fails during construction if the view with this id is missing or is not a
    // TextView.
    target.mSectionHeader = Utils.findRequiredViewAsType(source, MenuIdRes.section_header, "field 'mSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuCategoryListRecyclerAdapter.SectionHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionHeader = null;
  }
}
