/*
 * Binds a MissionListFragment's list and swipe-refresh fields to views looked up by id in the
 * source view, and nulls them again on unbind. Each view is looked up as required and with a fixed
 * type. A bound instance can be unbound once, and a second call throws.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.res.IdRes;

public class MissionListFragment_ViewBinding implements Unbinder {
  public MissionListFragment target;

  public MissionListFragment_ViewBinding(MissionListFragment target, View source) {
    this.target = target;

    target.mMissionList = Utils.findRequiredViewAsType(source, IdRes.mission_list, "field 'mMissionList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, IdRes.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MissionListFragment target = this.target;
    // target doubles as the bound flag, so nulling it next makes any repeated unbind throw instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMissionList = null;
    target.mSwipeRefreshLayout = null;
  }
}
