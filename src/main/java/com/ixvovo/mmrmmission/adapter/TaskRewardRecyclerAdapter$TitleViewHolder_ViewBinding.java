/*
 * Assigns a TitleViewHolder's title text view, found by id in the item view, when built, and sets
 * it back to null on unbind. A second unbind throws because the stored target is already gone.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import common.ui.res.IdRes;

public class TaskRewardRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  public TaskRewardRecyclerAdapter.TitleViewHolder target;

  public TaskRewardRecyclerAdapter$TitleViewHolder_ViewBinding(TaskRewardRecyclerAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, IdRes.task_reward_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskRewardRecyclerAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
