/*
 * Sets the reset-password activity's formView in the constructor and nulls it in unbind. unbind
 * clears target before the field, so it may run only once and throws IllegalStateException on a
 * repeat call.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

/**
 * Binds formView from R.id.formView. A missing view or one that is not a FormView throws
 * IllegalStateException.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
  public ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.formView = Utils.findRequiredViewAsType(source, R.id.formView, "field 'formView'", FormView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formView = null;
  }
}
