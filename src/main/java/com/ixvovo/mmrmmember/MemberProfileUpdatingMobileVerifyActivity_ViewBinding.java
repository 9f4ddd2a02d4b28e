/*
 * Binds the mobile-verification form from verify_mobile_form_view into the activity's formView and
 * nulls it in unbind. A missing or non-FormView view throws IllegalStateException during
 * construction, and a repeated unbind throws because target is already cleared.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class MemberProfileUpdatingMobileVerifyActivity_ViewBinding implements Unbinder {
  public MemberProfileUpdatingMobileVerifyActivity target;

  public MemberProfileUpdatingMobileVerifyActivity_ViewBinding(
      MemberProfileUpdatingMobileVerifyActivity target, View source) {
    this.target = target;

    target.formView = Utils.findRequiredViewAsType(source, R.id.verify_mobile_form_view, "field 'formView'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberProfileUpdatingMobileVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formView = null;
  }
}
