/*
 * Looks up the seven views of EdmListFragment by id and assigns them to its fields, and unbind()
 * nulls each one again. The fragment's initView writes to these fields, so it depends on this
 * binding having run first.
 */
package com.ixvovo.mmrmedm.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.module.edm.Ids;

public class EdmListFragment_ViewBinding implements Unbinder {
  public EdmListFragment target;

  public EdmListFragment_ViewBinding(EdmListFragment target, View source) {
    this.target = target;

    // Every lookup is required and throws an exception naming the field if the layout lacks the id
    // or the view has an unexpected type. The layout therefore has to contain every one of these
    // views, including the icon and label ones that single-brand mode hides.
    target.mRootLayout = Utils.findRequiredViewAsType(source, Ids.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mEdmTitle = Utils.findRequiredViewAsType(source, Ids.edm_title, "field 'mEdmTitle'", TextView.class);
    target.mEdmSubtitle = Utils.findRequiredViewAsType(source, Ids.edm_subtitle, "field 'mEdmSubtitle'", TextView.class);
    target.mIconLabelContainer = Utils.findRequiredViewAsType(source, Ids.icon_label_container, "field 'mIconLabelContainer'", LinearLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, Ids.icon, "field 'mIcon'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, Ids.label, "field 'mLabel'", TextView.class);
    target.mEdmImage = Utils.findRequiredViewAsType(source, Ids.edm_image, "field 'mEdmImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    EdmListFragment target = this.target;
    // The target is cleared first, so calling unbind a second time throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mEdmTitle = null;
    target.mEdmSubtitle = null;
    target.mIconLabelContainer = null;
    target.mIcon = null;
    target.mLabel = null;
    target.mEdmImage = null;
  }
}
