/*
 * Assigns the three image views of a ThirdPartyDividerItem from its layout into the item's fields
 * and clears them on unbind.
 */
package com.ixvovo.mmrmmember.formitem;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.lib.member.Ids;

public class ThirdPartyDividerItem_ViewBinding implements Unbinder {
  public ThirdPartyDividerItem target;

  /**
   * Each id must exist in the layout and resolve to an ImageView, or construction throws.
   */
  public ThirdPartyDividerItem_ViewBinding(ThirdPartyDividerItem target, View source) {
    this.target = target;

    target.dividerLeftLineView = Utils.findRequiredViewAsType(source, Ids.divider_left_line_view, "field 'dividerLeftLineView'", ImageView.class);
    target.dividerOrView = Utils.findRequiredViewAsType(source, Ids.divider_or_view, "field 'dividerOrView'", ImageView.class);
    target.dividerRightLineView = Utils.findRequiredViewAsType(source, Ids.divider_right_line_view, "field 'dividerRightLineView'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException. The first call leaves the item's two setters
   * without views, so they would throw NullPointerException.
   */
  @Override
  public void unbind() {
    ThirdPartyDividerItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLeftLineView = null;
    target.dividerOrView = null;
    target.dividerRightLineView = null;
  }
}
