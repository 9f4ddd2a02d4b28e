/*
 * Binds the registration verification form and its image into the activity and nulls both in
 * unbind. Construction throws IllegalStateException at the first id that is missing or has the
 * wrong view class. A second unbind throws because target is cleared on the first.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class RegisterVerifyActivity_ViewBinding implements Unbinder {
  public RegisterVerifyActivity target;

  public RegisterVerifyActivity_ViewBinding(RegisterVerifyActivity target, View source) {
    this.target = target;

    target.mRegisterVerifyForm = Utils.findRequiredViewAsType(source, R.id.register_verify_form, "field 'mRegisterVerifyForm'", FormView.class);
    target.mRegisterVerifyImage = Utils.findRequiredViewAsType(source, R.id.register_verify_image, "field 'mRegisterVerifyImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterVerifyForm = null;
    target.mRegisterVerifyImage = null;
  }
}
