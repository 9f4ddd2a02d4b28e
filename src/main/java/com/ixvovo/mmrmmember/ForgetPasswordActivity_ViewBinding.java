/*
 * Binds the forget-password form into mForgetPwdForm from the given root and nulls it in unbind. A
 * missing or non-FormView view throws IllegalStateException at construction, and a second unbind
 * throws because target is already null.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  public ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.mForgetPwdForm = Utils.findRequiredViewAsType(source, R.id.forgetpwd_form, "field 'mForgetPwdForm'", FormView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetPwdForm = null;
  }
}
