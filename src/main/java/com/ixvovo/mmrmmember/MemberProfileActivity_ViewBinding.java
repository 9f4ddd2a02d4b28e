/*
 * Binds the member profile form and routes clicks on member_profile_next to target.onViewClicked
 * through a debouncing listener. The clicked view is kept in memberProfileNextView so that unbind
 * can detach the listener; that view is not stored on the activity.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class MemberProfileActivity_ViewBinding implements Unbinder {
  public MemberProfileActivity target;

  /**
   * Held so unbind can remove the click listener; null after unbind.
   */
  public View memberProfileNextView;

  public MemberProfileActivity_ViewBinding(MemberProfileActivity target, View source) {
    this.target = target;

    target.mMemberProfileForm = Utils.findRequiredViewAsType(source, R.id.member_profile_form, "field 'mMemberProfileForm'", FormView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.member_profile_next, "method 'onViewClicked'");
    memberProfileNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MemberProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberProfileForm = null;

    // Removing the listener stops the anonymous class, which captures target, from calling into
    // the activity after unbind.
    memberProfileNextView.setOnClickListener(null);
    memberProfileNextView = null;
  }
}
