/*
 * Connects RecommendStoreActivity to its layout: four views become fields, and the choose and
 * cancel views get click listeners that call viewChooseClick and viewCancelClick. The two
 * clickable views are kept on this binding rather than on the activity, because unbind must reach
 * them to remove the listeners after the target's fields are nulled. Unbind is allowed once.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

import res.modules.store.id;

public class RecommendStoreActivity_ViewBinding implements Unbinder {
  public RecommendStoreActivity target;

  /**
   * Held only so unbind can clear the listener set on the choose view.
   */
  public View chooseView;

  public View cancelView;

  public RecommendStoreActivity_ViewBinding(final RecommendStoreActivity target, View source) {
    this.target = target;

    View view;
    target.mStoreListToolbar = Utils.findRequiredViewAsType(source, id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
    target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(source, id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
    target.mStoreInfoForm = Utils.findRequiredViewAsType(source, id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
    target.mBottomAction = Utils.findRequiredViewAsType(source, id.bottom_action, "field 'mBottomAction'", LinearLayout.class);
    // No field receives the choose view; it is looked up solely to attach the click handler, and
    // the message names the method for the missing-view error.
    view = Utils.findRequiredView(source, id.choose, "method 'viewChooseClick'");
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewChooseClick();
      }
    });
    view = Utils.findRequiredView(source, id.cancel, "method 'viewCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecommendStoreActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.mStoreListToolbar = null;
    target.mStoreListFragmentContainer = null;
    target.mStoreInfoForm = null;
    target.mBottomAction = null;

    // Removing the listeners stops the anonymous handlers, which capture target, from keeping the
    // activity reachable through the views.
    chooseView.setOnClickListener(null);
    chooseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
