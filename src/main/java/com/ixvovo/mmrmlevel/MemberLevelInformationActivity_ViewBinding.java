/*
 * Wires the level-information screen's two forms and two header texts from the given root view
 * into fields of the target activity, and clears them again in unbind. The constructor needs a
 * view tree that already holds these ids. Each lookup throws IllegalStateException when its view
 * is absent or of the wrong type.
 */
package com.ixvovo.mmrmlevel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.level.R;

public class MemberLevelInformationActivity_ViewBinding implements Unbinder {
  public MemberLevelInformationActivity target;

  public MemberLevelInformationActivity_ViewBinding(MemberLevelInformationActivity target,
      View source) {
    this.target = target;

    target.cardAdapterView = Utils.findRequiredViewAsType(source, R.id.level_information_upgrade_form, "field 'cardAdapterView'", FormView.class);
    target.renewAdapterView = Utils.findRequiredViewAsType(source, R.id.level_information_renew_form, "field 'renewAdapterView'", FormView.class);
    target.upgradeText = Utils.findRequiredViewAsType(source, R.id.level_information_upgrade_header, "field 'upgradeText'", TextView.class);
    target.renewText = Utils.findRequiredViewAsType(source, R.id.level_information_renew_header, "field 'renewText'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberLevelInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail fast with the exception
    // above instead of silently nulling nothing.
    this.target = null;

    target.cardAdapterView = null;
    target.renewAdapterView = null;
    target.upgradeText = null;
    target.renewText = null;
  }
}
