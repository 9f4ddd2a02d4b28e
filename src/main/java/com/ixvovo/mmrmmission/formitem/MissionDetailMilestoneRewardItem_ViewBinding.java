/*
 * Assigns the milestone reward item's status image, progress title and root layout from views
 * found by id in the item's view, and sets them back to null on unbind. Each lookup is required,
 * so building the binding fails if any of the three ids is missing from that view.
 */
package com.ixvovo.mmrmmission.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import common.ui.res.IdRes;

public class MissionDetailMilestoneRewardItem_ViewBinding implements Unbinder {
  public MissionDetailMilestoneRewardItem target;

  public MissionDetailMilestoneRewardItem_ViewBinding(MissionDetailMilestoneRewardItem target,
      View source) {
    this.target = target;

    target.mRedeemStatusImage = Utils.findRequiredViewAsType(source, IdRes.redeem_status_image, "field 'mRedeemStatusImage'", ImageView.class);
    target.mProgressTitle = Utils.findRequiredViewAsType(source, IdRes.progress_title, "field 'mProgressTitle'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, IdRes.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MissionDetailMilestoneRewardItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so a second unbind hits the null check and throws
    // instead of running again.
    this.target = null;

    target.mRedeemStatusImage = null;
    target.mProgressTitle = null;
    target.mRootLayout = null;
  }
}
