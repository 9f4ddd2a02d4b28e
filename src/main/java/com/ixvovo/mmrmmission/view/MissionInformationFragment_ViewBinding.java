/*
 * Binds MissionInformationFragment's WebView field from the root view and nulls it on unbind;
 * unbinding twice throws because the first call clears target.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import binding.util.ButterKnifeUtils;

import modules.app.mission.IdRes;

public class MissionInformationFragment_ViewBinding implements Unbinder {
    public MissionInformationFragment target;

    public MissionInformationFragment_ViewBinding(MissionInformationFragment target, View source) {
        this.target = target;

        // The id matches the fragment's @BindView on mMissionContent.
        target.mMissionContent = ButterKnifeUtils.findRequiredViewAsType(source, IdRes.mission_content, "field 'mMissionContent'", WebView.class);
    }

    @Override
    public void unbind() {
        MissionInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMissionContent = null;
    }
}
