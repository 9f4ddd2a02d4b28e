/*
 * Binds a DescriptionViewHolder's text view by id from its item view and releases it again. The
 * constructor fills the field at once and fails if the view is absent. Unbind may run once; a
 * second call throws because the target is already null.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import common.ui.res.IdRes;

public class TaskRewardRecyclerAdapter$DescriptionViewHolder_ViewBinding implements Unbinder {
  public TaskRewardRecyclerAdapter.DescriptionViewHolder target;

  public TaskRewardRecyclerAdapter$DescriptionViewHolder_ViewBinding(TaskRewardRecyclerAdapter.DescriptionViewHolder target,
      View source) {
    this.target = target;

    target.mDescription = Utils.findRequiredViewAsType(source, IdRes.task_reward_description, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskRewardRecyclerAdapter.DescriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescription = null;
  }
}
