/*
 * Fills a TitleViewHolder's mTitle from its item view and clears it again on unbind; setting
 * target to null marks the binding as spent, so a second unbind throws IllegalStateException.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.refs.IdRes;

public class MilestoneRewardRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  public MilestoneRewardRecyclerAdapter.TitleViewHolder target;

  public MilestoneRewardRecyclerAdapter$TitleViewHolder_ViewBinding(MilestoneRewardRecyclerAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // The quoted text only names the field in the exception thrown when the view is absent or of
    // the wrong class.
    target.mTitle = Utils.findRequiredViewAsType(source,IdRes.milestone_reward_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MilestoneRewardRecyclerAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");;
    this.target = null;

    target.mTitle = null;
  }
}
