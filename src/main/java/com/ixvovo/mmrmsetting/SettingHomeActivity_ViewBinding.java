/*
 * Binds the settings form and the member-state text view into SettingHomeActivity, and routes
 * clicks on the member-state view to its memberState method. The clicked view is kept in
 * memberStateView so unbind can detach the listener; unbind nulls the target first, so calling it
 * twice throws.
 */
package com.ixvovo.mmrmsetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import res.modules.setting.id;

public class SettingHomeActivity_ViewBinding implements Unbinder {
  public SettingHomeActivity target;

  public View memberStateView;

  public SettingHomeActivity_ViewBinding(final SettingHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mSettingForm = Utils.findRequiredViewAsType(source, id.setting_form, "field 'mSettingForm'", FormView.class);
    // The same view serves as both the field and the click source, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, id.setting_member_state, "field 'mSettingMemberState' and method 'memberState'");
    target.mSettingMemberState = Utils.castView(view, id.setting_member_state, "field 'mSettingMemberState'", TextView.class);
    memberStateView = view;
    // Rapid repeat taps are dropped by the debouncing listener, so one burst triggers a single
    // memberState call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.memberState();
      }
    });
  }

  @Override
  public void unbind() {
    SettingHomeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.mSettingForm = null;
    target.mSettingMemberState = null;

    memberStateView.setOnClickListener(null);
    memberStateView = null;
  }
}
