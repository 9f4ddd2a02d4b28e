/*
 * Looks up the fv_content view for the registration update-mobile screen and stores it on the
 * activity in the constructor. unbind nulls that field and can run only once, since it clears
 * target first and a second call throws IllegalStateException.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

/**
 * Binds formView. Binding throws IllegalStateException if the view is missing or
 * is not a FormView.
 */
public class RegisterUpdatingMobileActivity_ViewBinding implements Unbinder {
  public RegisterUpdatingMobileActivity target;

  public RegisterUpdatingMobileActivity_ViewBinding(RegisterUpdatingMobileActivity target,
      View source) {
    this.target = target;

    target.formView = Utils.findRequiredViewAsType(source, R.id.fv_content, "field 'formView'", FormView.class);
  }

  @Override
  public void unbind() {
    RegisterUpdatingMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formView = null;
  }
}
