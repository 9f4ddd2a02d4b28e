/*
 * Looks up the service-term form by id in the given root view and stores it in the activity's
 * mServiceTermForm field; unbind nulls that field and the target.
 */
package com.ixvovo.mmrmservice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import res.modules.service.id;

public class ServiceTermListActivity_ViewBinding implements Unbinder {
  public ServiceTermListActivity target;

  public ServiceTermListActivity_ViewBinding(ServiceTermListActivity target, View source) {
    this.target = target;

    target.mServiceTermForm = Utils.findRequiredViewAsType(source, id.service_term_form, "field 'mServiceTermForm'", FormView.class);
  }

  @Override
  public void unbind() {
    ServiceTermListActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mServiceTermForm = null;
  }
}
