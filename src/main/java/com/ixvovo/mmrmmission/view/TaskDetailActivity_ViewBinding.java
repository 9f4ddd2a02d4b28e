/*
 * Connects TaskDetailActivity to its category tab strip and its fragment container, found by id
 * under the given source view and stored in the activity's fields. unbind reverses this by nulling
 * both fields and the stored target, which makes each binding usable once.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import binding.internal.ButterKnifeUtils;

import com.google.android.material.tabs.TabLayout;

import lib.common.res.IdRes;

public class TaskDetailActivity_ViewBinding implements Unbinder {
    public TaskDetailActivity target;

    public TaskDetailActivity_ViewBinding(TaskDetailActivity target,
                                          View source) {
        this.target = target;

        target.mCategoryTab = ButterKnifeUtils.findRequiredViewAsType(source,
                                                                      IdRes.category_tab,
                                                                      "field 'mCategoryTab'",
                                                                      TabLayout.class);
        target.mFragmentContainer = ButterKnifeUtils.findRequiredViewAsType(source,
                                                                            IdRes.fragment_container,
                                                                            "field 'mFragmentContainer'",
                                                                            FrameLayout.class);
    }

    @Override
    public void unbind() {
        TaskDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this reference first is what makes a repeated unbind hit the check above; the
        // activity's fields are then reset through the local copy.
        this.target = null;

        target.mCategoryTab = null;
        target.mFragmentContainer = null;
    }
}
