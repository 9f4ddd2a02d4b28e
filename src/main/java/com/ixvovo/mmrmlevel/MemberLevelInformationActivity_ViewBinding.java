package com.ixvovo.mmrmlevel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.level.R;

/**
 * Binds the upgrade and renew forms and their headers of MemberLevelInformationActivity, and
 * clears them again in unbind.
 */
public class MemberLevelInformationActivity_ViewBinding implements Unbinder {
  public MemberLevelInformationActivity target;

  public MemberLevelInformationActivity_ViewBinding(MemberLevelInformationActivity target,
      View source) {
    this.target = target;

    // All four views are required. A missing id or a view of another type throws
    // IllegalStateException here.
    target.mLevelInformationUpgradeForm = Utils.findRequiredViewAsType(source, R.id.level_information_upgrade_form, "field 'mLevelInformationUpgradeForm'", FormView.class);
    target.mLevelInformationRenewForm = Utils.findRequiredViewAsType(source, R.id.level_information_renew_form, "field 'mLevelInformationRenewForm'", FormView.class);
    target.mLevelInformationUpgradeHeader = Utils.findRequiredViewAsType(source, R.id.level_information_upgrade_header, "field 'mLevelInformationUpgradeHeader'", TextView.class);
    target.mLevelInformationRenewHeader = Utils.findRequiredViewAsType(source, R.id.level_information_renew_header, "field 'mLevelInformationRenewHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberLevelInformationActivity target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelInformationUpgradeForm = null;
    target.mLevelInformationRenewForm = null;
    target.mLevelInformationUpgradeHeader = null;
    target.mLevelInformationRenewHeader = null;
  }
}
