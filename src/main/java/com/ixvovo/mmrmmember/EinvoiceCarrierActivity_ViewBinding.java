/*
 * Binds the e-invoice carrier form into the activity's mEinvoiceCarrierForm field and releases it
 * in unbind. The lookup throws IllegalStateException if the layout lacks that id or the view is
 * not a FormView. unbind may run only once because it clears target first.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class EinvoiceCarrierActivity_ViewBinding implements Unbinder {
  public EinvoiceCarrierActivity target;

  public EinvoiceCarrierActivity_ViewBinding(EinvoiceCarrierActivity target, View source) {
    this.target = target;

    target.mEinvoiceCarrierForm = Utils.findRequiredViewAsType(source, R.id.einvoice_carrier_form, "field 'mEinvoiceCarrierForm'", FormView.class);
  }

  @Override
  public void unbind() {
    EinvoiceCarrierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEinvoiceCarrierForm = null;
  }
}
