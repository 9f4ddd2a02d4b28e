/*
 * Connects a DescriptionViewHolder to its item view. The constructor looks up the milestone reward
 * status view and stores it in the holder's mDescription, and unbind drops that reference and the
 * holder so the view can be released. Unbind works once; a second call throws.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.refs.IdRes;

public class MilestoneRewardRecyclerAdapter$DescriptionViewHolder_ViewBinding implements Unbinder {
  public MilestoneRewardRecyclerAdapter.DescriptionViewHolder target;

  public MilestoneRewardRecyclerAdapter$DescriptionViewHolder_ViewBinding(MilestoneRewardRecyclerAdapter.DescriptionViewHolder target,
      View source) {
    this.target = target;

    target.mDescription = Utils.findRequiredViewAsType(source,IdRes.milestone_reward_status, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    MilestoneRewardRecyclerAdapter.DescriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");;
    this.target = null;

    target.mDescription = null;
  }
}
