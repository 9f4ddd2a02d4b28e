/*
 * Binds a ProgressView's root layout, title, detail text and progress bar from source into its
 * fields, and unbind releases them so the item no longer holds those views.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.values.ViewIds;

public class ProgressView_ViewBinding implements Unbinder {
  public ProgressView target;

  public ProgressView_ViewBinding(ProgressView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class under source throws
    // instead of leaving the field null.
    target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, ViewIds.detail, "field 'mDetail'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, ViewIds.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mRootLayout = null;
    target.mTitle = null;
    target.mDetail = null;
    target.mProgressBar = null;
  }
}
