/*
 * Binds the content view and the bottom button bar of SimpleStyleStoreDetailActivity, then nulls
 * both fields and drops the activity on unbind; a second unbind throws.
 */
package com.ixvovo.mmrmstore;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmaformview.FormView;

import res.modules.store.id;

public class SimpleStyleStoreDetailActivity_ViewBinding implements Unbinder {
  public SimpleStyleStoreDetailActivity target;

  public SimpleStyleStoreDetailActivity_ViewBinding(SimpleStyleStoreDetailActivity target,
      View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, id.store_content_view, "field 'contentView'", ContentView.class);
    // The bottom_buttons_bar id is read as a FormView and stored in formView, so the layout
    // element must be that type or binding throws.
    target.formView = Utils.findRequiredViewAsType(source, id.bottom_buttons_bar, "field 'formView'", FormView.class);
  }

  @Override
  public void unbind() {
    SimpleStyleStoreDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.contentView = null;
    target.formView = null;
  }
}
