/*
 * Connects MyMissionListFragment to views found under a given root view, and later releases them.
 * The constructor looks up the mission list and the swipe refresh container by resource id and
 * writes them straight into the fragment's fields. unbind clears those fields and the stored
 * target, so each binding can be released only once.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import binding.internal.ButterKnifeUtils;

import lib.common.res.IdRes;

public class MyMissionListFragment_ViewBinding implements Unbinder {
    public MyMissionListFragment target;

    public MyMissionListFragment_ViewBinding(MyMissionListFragment target,
                                             View source) {
        this.target = target;

        target.mMissionList = ButterKnifeUtils.findRequiredViewAsType(source,
                                                                      IdRes.mission_list,
                                                                      "field 'mMissionList'",
                                                                      RecyclerView.class);
        target.mSwipeRefreshLayout = ButterKnifeUtils.findRequiredViewAsType(source,
                                                                             IdRes.swipe_refresh_layout,
                                                                             "field 'mSwipeRefreshLayout'",
                                                                             SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyMissionListFragment target = this.target;
        // A null target means unbind already ran on this instance, so a second call fails with an
        // exception instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMissionList = null;
        target.mSwipeRefreshLayout = null;
    }
}
