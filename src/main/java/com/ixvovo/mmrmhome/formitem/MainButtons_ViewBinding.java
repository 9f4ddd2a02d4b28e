/*
 * Copies the root layout and the buttons RecyclerView of a MainButtons out of a source view into
 * its fields. unbind drops the target first and then nulls both fields, so a second call throws
 * instead of clearing twice.
 */
package com.ixvovo.mmrmhome.formitem;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class MainButtons_ViewBinding implements Unbinder {
  public MainButtons target;

  public MainButtons_ViewBinding(MainButtons target, View source) {
    this.target = target;

    target.mRootLayout = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mMainButtonsRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.main_buttons_grid, "field 'mMainButtonsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainButtons target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mMainButtonsRecyclerView = null;
  }
}
