/*
 * Fills MissionDetailFragment's header image, scroll view and content view fields from the
 * fragment's root view as soon as it is constructed, and nulls all three on unbind. The ids looked
 * up here are the same ones named by the fragment's @BindView annotations. Because unbind clears
 * target before the fields, calling it a second time throws instead of running again.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import binding.util.ButterKnifeUtils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

import modules.app.mission.IdRes;

public class MissionDetailFragment_ViewBinding implements Unbinder {
    public MissionDetailFragment target;

    public MissionDetailFragment_ViewBinding(MissionDetailFragment target, View source) {
        this.target = target;

        // Each lookup passes the id, a description naming the field, and the class the view is
        // expected to have.
        target.mMissionDetailImage = ButterKnifeUtils.findRequiredViewAsType(source, IdRes.mission_detail_image, "field 'mMissionDetailImage'", TicketImageView.class);
        target.mCmsPageScrollView = ButterKnifeUtils.findRequiredViewAsType(source, IdRes.cms_page_scroll_view, "field 'mCmsPageScrollView'", NestedScrollView.class);
        target.mContentView = ButterKnifeUtils.findRequiredViewAsType(source, IdRes.content_view, "field 'mContentView'", ContentView.class);
    }

    @Override
    public void unbind() {
        MissionDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMissionDetailImage = null;
        target.mCmsPageScrollView = null;
        target.mContentView = null;
    }
}
