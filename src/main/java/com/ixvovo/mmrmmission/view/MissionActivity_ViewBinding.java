/*
 * Fills the tab strip, fragment container and floating button container fields of a
 * MissionActivity from a root view, and clears them again on unbind. The constructor sets all
 * three fields right away, and the binding keeps the activity in target until unbind runs.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import binding.util.ButterKnifeUtils;

import com.google.android.material.tabs.TabLayout;

import modules.app.mission.IdRes;

public class MissionActivity_ViewBinding implements Unbinder {
    public MissionActivity target;

    public MissionActivity_ViewBinding(MissionActivity target, View source) {
        this.target = target;

        target.mCategoryTab = ButterKnifeUtils.findRequiredViewAsType(source, IdRes.category_tab, "field 'mCategoryTab'", TabLayout.class);
        target.mFragmentContainer = ButterKnifeUtils.findRequiredViewAsType(source, IdRes.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
        target.mFloatingButtonContainer = ButterKnifeUtils.findRequiredViewAsType(source, IdRes.floating_button_container, "field 'mFloatingButtonContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MissionActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCategoryTab = null;
        target.mFragmentContainer = null;
        target.mFloatingButtonContainer = null;
    }
}
