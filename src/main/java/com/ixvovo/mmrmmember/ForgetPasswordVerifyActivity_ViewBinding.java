/*
 * Binds the verification step's form, found by the same forgetpwd_form id as the forget-password
 * screen but stored in mForgetpwdForm, and nulls it again in unbind. Construction throws
 * IllegalStateException on a missing or non-FormView view; unbind throws if called twice.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class ForgetPasswordVerifyActivity_ViewBinding implements Unbinder {
  public ForgetPasswordVerifyActivity target;

  public ForgetPasswordVerifyActivity_ViewBinding(ForgetPasswordVerifyActivity target,
      View source) {
    this.target = target;

    target.mForgetpwdForm = Utils.findRequiredViewAsType(source, R.id.forgetpwd_form, "field 'mForgetpwdForm'", FormView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetpwdForm = null;
  }
}
