/*
 * Binds MyAchievementFragment's achievement list to the required RecyclerView looked up by id in
 * the source view, and nulls the field on unbind. A second unbind throws.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.res.IdRes;

public class MyAchievementFragment_ViewBinding implements Unbinder {
  public MyAchievementFragment target;

  public MyAchievementFragment_ViewBinding(MyAchievementFragment target, View source) {
    this.target = target;

    target.mAchievementList = Utils.findRequiredViewAsType(source, IdRes.achievement_list, "field 'mAchievementList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAchievementFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAchievementList = null;
  }
}
