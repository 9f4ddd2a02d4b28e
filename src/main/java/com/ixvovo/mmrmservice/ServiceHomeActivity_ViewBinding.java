/*
 * Binds three views of the service home layout onto fields of ServiceHomeActivity when
 * constructed, and clears them again in unbind. The constructor needs a source view that already
 * contains every id; unbind may be called once per binding.
 */
package com.ixvovo.mmrmservice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import res.modules.service.id;

public class ServiceHomeActivity_ViewBinding implements Unbinder {
  public ServiceHomeActivity target;

  public ServiceHomeActivity_ViewBinding(ServiceHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // field in the message.
    target.backgroundImage = Utils.findRequiredViewAsType(source, id.service_image, "field 'backgroundImage'", ImageView.class);
    target.bottomForm = Utils.findRequiredViewAsType(source, id.service_bottom_buttons, "field 'bottomForm'", FormView.class);
    target.mainButtonsForm = Utils.findRequiredViewAsType(source, id.service_form, "field 'mainButtonsForm'", FormView.class);
  }

  @Override
  public void unbind() {
    ServiceHomeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.backgroundImage = null;
    target.bottomForm = null;
    target.mainButtonsForm = null;
  }
}
