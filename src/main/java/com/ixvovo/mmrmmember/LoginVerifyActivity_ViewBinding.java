/*
 * Binds the login verification form and its image from the root view into the activity, then drops
 * both references in unbind. Each lookup throws IllegalStateException when its id is absent or the
 * view has another type. The form is checked first, so a missing form fails before the image is
 * looked up.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class LoginVerifyActivity_ViewBinding implements Unbinder {
  public LoginVerifyActivity target;

  public LoginVerifyActivity_ViewBinding(LoginVerifyActivity target, View source) {
    this.target = target;

    target.mVerifyForm = Utils.findRequiredViewAsType(source, R.id.verify_form, "field 'mVerifyForm'", FormView.class);
    target.mFormImage = Utils.findRequiredViewAsType(source, R.id.login_verify_image, "field 'mFormImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyForm = null;
    target.mFormImage = null;
  }
}
