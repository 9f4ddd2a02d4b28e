/*
 * Binds the member-centre header form, button form and nested scroll view into fields of a
 * CustomMemberHomeActivity. Each lookup throws if the id is missing from the source view or holds
 * another type. unbind nulls the stored target before clearing the fields, so a second call throws
 * instead of clearing twice.
 */
package com.ixvovo.hanlin.member;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.hanlin.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * CustomMemberHomeActivity 會員中心
 */

public class CustomMemberHomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  public CustomMemberHomeActivity target;

  public CustomMemberHomeActivity_ViewBinding(CustomMemberHomeActivity target, View source) {
    this.target = target;

    target.mMemberHomeHeader = Utils.findRequiredViewAsType(source, R.id.member_home_header, "field 'mMemberHomeHeader'", FormView.class);
    target.mMemberHomeButtons = Utils.findRequiredViewAsType(source, R.id.member_home_buttons, "field 'mMemberHomeButtons'", FormView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.member_home_scroll, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CustomMemberHomeActivity target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberHomeHeader = null;
    target.mMemberHomeButtons = null;
    target.mScrollView = null;
  }
}
