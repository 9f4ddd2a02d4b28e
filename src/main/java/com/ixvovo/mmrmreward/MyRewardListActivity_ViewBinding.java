/*
 * Connects MyRewardListActivity's RecyclerView and SwipeRefreshLayout fields to views found by id
 * in a source view. unbind nulls both fields and may be called only once.
 */
package com.ixvovo.mmrmreward;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import d.p.z.id;

public class MyRewardListActivity_ViewBinding implements Unbinder {
  public MyRewardListActivity activity;

  public MyRewardListActivity_ViewBinding(MyRewardListActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain both views.
    activity.myrewardListRecyclerView = Utils.findRequiredViewAsType(source, id.myreward_list_recycler_view, "field 'myrewardListRecyclerView'", RecyclerView.class);
    activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyRewardListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.myrewardListRecyclerView = null;
    activity.swipeRefreshLayout = null;
  }
}
