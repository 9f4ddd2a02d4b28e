/*
 * Finds the task reward RecyclerView by id under the given root, stores it in the activity's
 * mTaskRewardList, and nulls it on unbind. The lookup throws if the view is missing or is not a
 * RecyclerView, and a second unbind throws.
 */
package com.ixvovo.mmrmmission;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import res.module.mission.IdRes;

public class TaskRewardActivity_ViewBinding implements Unbinder {
  public TaskRewardActivity target;

  public TaskRewardActivity_ViewBinding(TaskRewardActivity target, View source) {
    this.target = target;

    target.mTaskRewardList = Utils.findRequiredViewAsType(source, IdRes.task_reward_list, "field 'mTaskRewardList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskRewardList = null;
  }
}
