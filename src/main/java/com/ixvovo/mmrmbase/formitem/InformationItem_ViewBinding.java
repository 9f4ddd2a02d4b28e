/*
 * Binds InformationItem's two parallel rows, top and bottom, each with an icon, prefix, title,
 * suffix and indicator, plus the root ConstraintLayout and a Barrier between the rows. Every one
 * of the twelve lookups is required and cast to its declared class, so a missing id or a view of
 * another type throws IllegalStateException naming the field. unbind clears all twelve fields in
 * the order they were bound; no listeners are set, and a second unbind throws.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.ids.ViewIds;

public class InformationItem_ViewBinding implements Unbinder {
    public InformationItem target;

    public InformationItem_ViewBinding(InformationItem target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mTopIcon = Utils.findRequiredViewAsType(source, ViewIds.top_icon, "field 'mTopIcon'", ImageView.class);
        target.mTopPrefix = Utils.findRequiredViewAsType(source, ViewIds.top_prefix, "field 'mTopPrefix'", TextView.class);
        target.mTopTitle = Utils.findRequiredViewAsType(source, ViewIds.top_title, "field 'mTopTitle'", TextView.class);
        target.mTopSuffix = Utils.findRequiredViewAsType(source, ViewIds.top_suffix, "field 'mTopSuffix'", TextView.class);
        target.mTopIndicator = Utils.findRequiredViewAsType(source, ViewIds.top_indicator, "field 'mTopIndicator'", ImageView.class);
        // The bottom row repeats the top row's five views with bottom_ ids, bound in the same
        // order.
        target.mBottomIcon = Utils.findRequiredViewAsType(source, ViewIds.bottom_icon, "field 'mBottomIcon'", ImageView.class);
        target.mBottomPrefix = Utils.findRequiredViewAsType(source, ViewIds.bottom_prefix, "field 'mBottomPrefix'", TextView.class);
        target.mBottomTitle = Utils.findRequiredViewAsType(source, ViewIds.bottom_title, "field 'mBottomTitle'", TextView.class);
        target.mBottomSuffix = Utils.findRequiredViewAsType(source, ViewIds.bottom_suffix, "field 'mBottomSuffix'", TextView.class);
        target.mBottomIndicator = Utils.findRequiredViewAsType(source, ViewIds.bottom_indicator, "field 'mBottomIndicator'", ImageView.class);
        // Barrier is a ConstraintLayout helper view, so it has an id and can be found and cast
        // like any other view.
        target.mTopBottomBarrier = Utils.findRequiredViewAsType(source, ViewIds.top_bottom_barrier, "field 'mTopBottomBarrier'", Barrier.class);
    }

    @Override
    public void unbind() {
        InformationItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first lets the check above reject any repeat call.
        this.target = null;

        target.mRootLayout = null;
        target.mTopIcon = null;
        target.mTopPrefix = null;
        target.mTopTitle = null;
        target.mTopSuffix = null;
        target.mTopIndicator = null;
        target.mBottomIcon = null;
        target.mBottomPrefix = null;
        target.mBottomTitle = null;
        target.mBottomSuffix = null;
        target.mBottomIndicator = null;
        target.mTopBottomBarrier = null;
    }
}
