/*
 * Binds the login screen's logo image, login form, accessory LinearLayout and third-party login
 * form into the activity and releases them in unbind. Each of the four lookups checks both
 * presence and class. For example, changing accessory_form to another layout class in the XML
 * makes construction throw IllegalStateException unless the cast type here changes too.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class MemberLoginActivity_ViewBinding implements Unbinder {
  public MemberLoginActivity target;

  public MemberLoginActivity_ViewBinding(MemberLoginActivity target, View source) {
    this.target = target;

    target.mLoginLogo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'mLoginLogo'", ImageView.class);
    target.mLoginForm = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'mLoginForm'", FormView.class);
    // Typed as LinearLayout rather than FormView, unlike the two forms bound beside it.
    target.mAccessoryForm = Utils.findRequiredViewAsType(source, R.id.accessory_form, "field 'mAccessoryForm'", LinearLayout.class);
    target.mThirdPartyLoginForm = Utils.findRequiredViewAsType(source, R.id.third_party_login_form, "field 'mThirdPartyLoginForm'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginLogo = null;
    target.mLoginForm = null;
    target.mAccessoryForm = null;
    target.mThirdPartyLoginForm = null;
  }
}
