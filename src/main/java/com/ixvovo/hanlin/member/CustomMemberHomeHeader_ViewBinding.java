/*
 * Binds the five views of the member-centre header layout into fields of a CustomMemberHomeHeader
 * and clears them again. ButterKnife.bind, called in that header's constructor, creates this
 * binding, so every field is filled before initView runs. Each lookup throws if the id is missing
 * from the source view or the view has a different type. unbind nulls its own target first, so it
 * can clear the fields only once and throws on any later call.
 */
package com.ixvovo.hanlin.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.hanlin.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * CustomMemberHomeHeader 會員中心
 */

public class CustomMemberHomeHeader_ViewBinding implements Unbinder {
  public CustomMemberHomeHeader target;

  /**
   * Binding stops at the first failed lookup, which leaves later fields unset.
   */
  public CustomMemberHomeHeader_ViewBinding(CustomMemberHomeHeader target, View source) {
    this.target = target;

    target.mHeaderPhoto = Utils.findRequiredViewAsType(source, R.id.header_photo_image, "field 'mHeaderPhoto'", RelativeLayout.class);
    target.mHeaderPic = Utils.findRequiredViewAsType(source, R.id.header_pic, "field 'mHeaderPic'", ImageView.class);
    target.mHeaderLeftInformation = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'mHeaderLeftInformation'", RelativeLayout.class);
    target.mHeaderRightInformation = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'mHeaderRightInformation'", RelativeLayout.class);
    target.mHeaderLevelForm = Utils.findRequiredViewAsType(source, R.id.header_level_form, "field 'mHeaderLevelForm'", FormView.class);
  }

  @Override
  public void unbind() {
    CustomMemberHomeHeader target = this.target;
    // Checked before any field is cleared, so a repeated call changes nothing on the header.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderPhoto = null;
    target.mHeaderPic = null;
    target.mHeaderLeftInformation = null;
    target.mHeaderRightInformation = null;
    target.mHeaderLevelForm = null;
  }
}
