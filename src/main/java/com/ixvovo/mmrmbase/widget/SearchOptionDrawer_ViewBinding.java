/*
 * Binds a SearchOptionDrawer's eight views from source: the title layout, the left, title and
 * right text views, the select-all and deselect-all buttons, a multiselect layout, and a FormView.
 * unbind nulls all eight and may run once per binding.
 */
package com.ixvovo.mmrmbase.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.res.values.ViewIds;

public class SearchOptionDrawer_ViewBinding implements Unbinder {
  public SearchOptionDrawer target;

  public SearchOptionDrawer_ViewBinding(SearchOptionDrawer target, View source) {
    this.target = target;

    // The field named for the option title layout is read from the whole_layout id and must be a
    // RelativeLayout.
    target.mSearchDrawerOptionTitleLayout = Utils.findRequiredViewAsType(source, ViewIds.whole_layout, "field 'mSearchDrawerOptionTitleLayout'", RelativeLayout.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, ViewIds.btn_left, "field 'mBtnLeft'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, ViewIds.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, ViewIds.btn_right, "field 'mBtnRight'", TextView.class);
    // Both select buttons are bound as TextView, so a TextView or any subclass of it, Button
    // included, passes the type check.
    target.mBtnDeselectAll = Utils.findRequiredViewAsType(source, ViewIds.btn_deselect_all, "field 'mBtnDeselectAll'", TextView.class);
    target.mBtnSelectAll = Utils.findRequiredViewAsType(source, ViewIds.btn_select_all, "field 'mBtnSelectAll'", TextView.class);
    target.mBtnMultiselectLayout = Utils.findRequiredViewAsType(source, ViewIds.btn_multiselect_layout, "field 'mBtnMultiselectLayout'", RelativeLayout.class);
    target.mFormView = Utils.findRequiredViewAsType(source, ViewIds.form_view, "field 'mFormView'", FormView.class);
  }

  @Override
  public void unbind() {
    SearchOptionDrawer target = this.target;
    // Because target is cleared first, a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchDrawerOptionTitleLayout = null;
    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mBtnDeselectAll = null;
    target.mBtnSelectAll = null;
    target.mBtnMultiselectLayout = null;
    target.mFormView = null;
  }
}
