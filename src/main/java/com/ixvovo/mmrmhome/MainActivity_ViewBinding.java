/*
 * Copies two required views of a MainActivity out of a source view into its fields and clears them
 * again on unbind. The constructor fills both fields at once, and unbind nulls the target before
 * the fields, so a second unbind finds it null and throws.
 */
package com.ixvovo.mmrmhome;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.ixvovo.wmaformview.FormView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomButtonsContainer = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
    target.mMainFrameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.main_frame, "field 'mMainFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomButtonsContainer = null;
    target.mMainFrameLayout = null;
  }
}
