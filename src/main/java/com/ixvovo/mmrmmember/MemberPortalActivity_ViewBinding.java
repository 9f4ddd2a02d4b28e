/*
 * Binds the nav bar ConstraintLayout and the member portal form into the activity and clears both
 * in unbind. A lookup that finds no view with its id, or a view of another class, throws
 * IllegalStateException from the constructor. unbind throws if the binding was already cleared.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class MemberPortalActivity_ViewBinding implements Unbinder {
  public MemberPortalActivity target;

  public MemberPortalActivity_ViewBinding(MemberPortalActivity target, View source) {
    this.target = target;

    target.mNavBarLayout = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBarLayout'", ConstraintLayout.class);
    target.mMemberPortalForm = Utils.findRequiredViewAsType(source, R.id.member_portal_form, "field 'mMemberPortalForm'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberPortalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBarLayout = null;
    target.mMemberPortalForm = null;
  }
}
