/*
 * Fills only the tab strip and fragment container of a MissionDetailActivity from the source view,
 * and nulls both fields on unbind.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import binding.util.ButterKnifeUtils;

import com.google.android.material.tabs.TabLayout;

import modules.app.mission.IdRes;

public class MissionDetailActivity_ViewBinding implements Unbinder {
    public MissionDetailActivity target;

    public MissionDetailActivity_ViewBinding(MissionDetailActivity target, View source) {
        this.target = target;

        target.mCategoryTab = ButterKnifeUtils.findRequiredViewAsType(source, IdRes.category_tab, "field 'mCategoryTab'", TabLayout.class);
        target.mFragmentContainer = ButterKnifeUtils.findRequiredViewAsType(source, IdRes.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MissionDetailActivity target = this.target;
        // Clearing this.target before the fields makes any repeated unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCategoryTab = null;
        target.mFragmentContainer = null;
    }
}
