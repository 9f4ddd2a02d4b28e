/*
 * Binds the member home screen's header form, button form and nested scroll view into the
 * activity, and nulls all three in unbind. The lookups run in that order and stop at the first
 * missing or mistyped view with IllegalStateException, leaving any later fields unset.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class MemberHomeActivity_ViewBinding implements Unbinder {
  public MemberHomeActivity target;

  public MemberHomeActivity_ViewBinding(MemberHomeActivity target, View source) {
    this.target = target;

    target.mMemberHomeHeader = Utils.findRequiredViewAsType(source, R.id.member_home_header, "field 'mMemberHomeHeader'", FormView.class);
    target.mMemberHomeButtons = Utils.findRequiredViewAsType(source, R.id.member_home_buttons, "field 'mMemberHomeButtons'", FormView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.member_home_scroll, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MemberHomeActivity target = this.target;
    // unbind is single-use: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberHomeHeader = null;
    target.mMemberHomeButtons = null;
    target.mScrollView = null;
  }
}
