/*
 * Attaches the search result list and its swipe refresh container to a PointSearchResultActivity
 * by looking up their ids in a source view. unbind clears the target first and then nulls both
 * fields, so a repeated call throws IllegalStateException.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.modules.point.Ids;

public class PointSearchResultActivity_ViewBinding implements Unbinder {
  public PointSearchResultActivity target;

  public PointSearchResultActivity_ViewBinding(PointSearchResultActivity target, View source) {
    this.target = target;

    // Both views are required. A missing id or a view of another class throws here instead of
    // leaving a null field.
    target.mPointSearchList = Utils.findRequiredViewAsType(source, Ids.point_search_list, "field 'mPointSearchList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, Ids.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PointSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointSearchList = null;
    target.mSwipeRefreshLayout = null;
  }
}
