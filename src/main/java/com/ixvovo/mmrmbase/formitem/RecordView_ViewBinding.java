/*
 * Binds a RecordView's icon, title, amount text and key-value FormView from source, and clears the
 * same four fields in unbind.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.res.values.ViewIds;

public class RecordView_ViewBinding implements Unbinder {
  public RecordView target;

  public RecordView_ViewBinding(RecordView target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, ViewIds.icon, "field 'mIcon'", ImageView.class);
    // mTitle is read from the label id, not a title id, so the record layout needs a TextView with
    // id label.
    target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.label, "field 'mTitle'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, ViewIds.amount, "field 'mAmount'", TextView.class);
    target.mKeyValueForm = Utils.findRequiredViewAsType(source, ViewIds.key_value_form, "field 'mKeyValueForm'", FormView.class);
  }

  @Override
  public void unbind() {
    RecordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeat call hits the guard above.
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mAmount = null;
    target.mKeyValueForm = null;
  }
}
