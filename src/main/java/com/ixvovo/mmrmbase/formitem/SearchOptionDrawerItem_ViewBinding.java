/*
 * Binds a SearchOptionDrawerItem's icon, title, select image and root ConstraintLayout from
 * source, and nulls them on unbind.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.values.ViewIds;

public class SearchOptionDrawerItem_ViewBinding implements Unbinder {
  public SearchOptionDrawerItem target;

  public SearchOptionDrawerItem_ViewBinding(SearchOptionDrawerItem target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, ViewIds.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
    // mSelectImage comes from the btn_select id and must be an ImageView or a subclass of it, or
    // the lookup throws.
    target.mSelectImage = Utils.findRequiredViewAsType(source, ViewIds.btn_select, "field 'mSelectImage'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchOptionDrawerItem target = this.target;
    // The null check makes unbind one-shot: the second call throws IllegalStateException instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mSelectImage = null;
    target.mRootLayout = null;
  }
}
