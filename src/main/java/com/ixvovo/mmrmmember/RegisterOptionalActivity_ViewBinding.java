/*
 * Holds the view references for the optional registration step. The constructor fills the
 * activity's mFormView and stepImage and installs a debouncing click handler. unbind reverses both
 * and throws IllegalStateException once the target is already cleared.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

/**
 * Binds the optional-registration form and image, and sends clicks on optionalRegisterContainer to
 * onRegisterClick.
 */
public class RegisterOptionalActivity_ViewBinding implements Unbinder {
  public RegisterOptionalActivity target;

  /**
   * Kept so that unbind can remove the listener from optionalRegisterContainer.
   */
  public View registerContainerView;

  public RegisterOptionalActivity_ViewBinding(RegisterOptionalActivity target, View source) {
    this.target = target;

    target.mFormView = Utils.findRequiredViewAsType(source, R.id.optionalFormView, "field 'mFormView'", FormView.class);
    target.stepImage = Utils.findRequiredViewAsType(source, R.id.optionalStepImage, "field 'stepImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.optionalRegisterContainer, "method 'onRegisterClick'");
    registerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other click handlers bound in these classes, onRegisterClick receives the
        // clicked view itself.
        target.onRegisterClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterOptionalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;
    target.stepImage = null;

    // The listener is cleared before the reference is dropped, so the view no longer holds the
    // captured target.
    registerContainerView.setOnClickListener(null);
    registerContainerView = null;
  }
}
