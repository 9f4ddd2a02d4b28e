/*
 * Binds the required-registration form, next button and image, and sends clicks on
 * register_required_next to registerCheck through a debouncing listener. The next button is held
 * twice: as the activity's TextView mStartRegisterCheck and as registerRequiredNextView here. This
 * lets unbind null the activity field and still reach the view to remove its listener.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class RegisterRequiredActivity_ViewBinding implements Unbinder {
  public RegisterRequiredActivity target;

  public View registerRequiredNextView;

  public RegisterRequiredActivity_ViewBinding(RegisterRequiredActivity target, View source) {
    this.target = target;

    target.mRegisterRequiredForm = Utils.findRequiredViewAsType(source, R.id.register_required_form, "field 'mRegisterRequiredForm'", FormView.class);
    View view;
    // findRequiredView only checks that the view exists; castView then checks the TextView type,
    // so a missing view and a wrong class fail with separate IllegalStateException messages.
    view = Utils.findRequiredView(source, R.id.register_required_next, "field 'mStartRegisterCheck' and method 'registerCheck'");
    target.mStartRegisterCheck = Utils.castView(view, R.id.register_required_next, "field 'mStartRegisterCheck'", TextView.class);
    registerRequiredNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerCheck();
      }
    });
    target.mRegisterRequiredImage = Utils.findRequiredViewAsType(source, R.id.register_required_image, "field 'mRegisterRequiredImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterRequiredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterRequiredForm = null;
    target.mStartRegisterCheck = null;
    target.mRegisterRequiredImage = null;

    // Detaching the listener here stops later clicks from invoking registerCheck on an unbound
    // activity.
    registerRequiredNextView.setOnClickListener(null);
    registerRequiredNextView = null;
  }
}
