/*
 * Binds the update-mobile form from update_mobile_form_view into the activity's formView field and
 * nulls it in unbind. Construction throws IllegalStateException if the view is missing or not a
 * FormView, and unbind throws if called a second time.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class MemberProfileUpdatingMobileActivity_ViewBinding implements Unbinder {
  public MemberProfileUpdatingMobileActivity target;

  public MemberProfileUpdatingMobileActivity_ViewBinding(
      MemberProfileUpdatingMobileActivity target, View source) {
    this.target = target;

    target.formView = Utils.findRequiredViewAsType(source, R.id.update_mobile_form_view, "field 'formView'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberProfileUpdatingMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formView = null;
  }
}
