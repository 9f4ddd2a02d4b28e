/*
 * Binds four views of the home screen into fields of a CustomHomeActivity and later clears them.
 * The constructor finds each view by id under the given source view and casts it to the field's
 * type. Utils.findRequiredViewAsType throws if the id is absent or the view has another type, and
 * the quoted field name goes into that error. unbind may run only once, because it nulls its own
 * target first.
 */
package com.ixvovo.hanlin.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.hanlin.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * CustomHomeActivity 首頁
 */

public class CustomHomeActivity_ViewBinding implements Unbinder {
  public CustomHomeActivity target;

  /**
   * Fails at the first view that cannot be found, so fields bound before it stay set.
   */
  public CustomHomeActivity_ViewBinding(CustomHomeActivity target, View source) {
    this.target = target;

    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'",
        ConstraintLayout.class);
    target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.activity_home_nav_container, "field 'mNavContainer'",
        RelativeLayout.class);
    target.mBottomButtonsContainer = Utils.findRequiredViewAsType(source, R.id.bottom_buttons_bar, "field 'mBottomButtonsContainer'",
        FormView.class);
    target.mMainFrameLayout = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mMainFrameLayout'",
        FrameLayout.class);
  }

  @Override
  public void unbind() {
    CustomHomeActivity target = this.target;
    // A second unbind call stops here, before touching the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavContainer = null;
    target.mNavBar = null;
    target.mBottomButtonsContainer = null;
    target.mMainFrameLayout = null;
  }
}
