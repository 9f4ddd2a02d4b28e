/*
 * Binds a PointActivityDetailActivity to its layout: it assigns eight view fields and attaches two
 * click handlers. The redeem button serves as both a field and a click source. The back control is
 * only a click source, so it is held in this binding rather than in the activity. unbind nulls the
 * fields and detaches both listeners, and it throws if it is called twice.
 */
package com.ixvovo.mmrmpointactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

import app.core.pointactivity.PointActivityViewIds;

public class PointActivityDetailActivity_ViewBinding implements Unbinder {
    public PointActivityDetailActivity target;

    /**
     * Kept so unbind can remove the listeners. The back view has no activity field to reach it
     * through.
     */
    public View redeemView;
    public View backView;

    public PointActivityDetailActivity_ViewBinding(final PointActivityDetailActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the redeemClick handler. castView then checks
        // that the found view is a TextView.
        view = Utils.findRequiredView(source, PointActivityViewIds.activity_redeem, "field 'mActivityRedeem' and method 'redeemClick'");
        target.mActivityRedeem = Utils.castView(view, PointActivityViewIds.activity_redeem, "field 'mActivityRedeem'", TextView.class);
        redeemView = view;
        // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before the
        // first one has been handled, so a quick double tap runs redeemClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                // The anonymous listener captures the final target parameter, which ties the
                // activity to the view until the listener is removed.
                target.redeemClick();
            }
        });
        target.mActivityImage = Utils.findRequiredViewAsType(source, PointActivityViewIds.activity_detail_image, "field 'mActivityImage'", ImageView.class);
        target.mNavContainer = Utils.findRequiredViewAsType(source, PointActivityViewIds.activity_detail_nav_container, "field 'mNavContainer'", RelativeLayout.class);
        target.mBrandImageContainer = Utils.findRequiredViewAsType(source, PointActivityViewIds.brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
        target.mActivityBrandImage = Utils.findRequiredViewAsType(source, PointActivityViewIds.activity_brand_image, "field 'mActivityBrandImage'", ImageView.class);
        target.mNavBar = Utils.findRequiredViewAsType(source, PointActivityViewIds.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
        target.mContentView = Utils.findRequiredViewAsType(source, PointActivityViewIds.activity_content_view, "field 'mContentView'", ContentView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, PointActivityViewIds.activity_detail_scroll_view, "field 'mScrollView'", ImageScrollView.class);

        // Only a click handler is bound here, so a missing id fails with a message naming
        // backClick.
        view = Utils.findRequiredView(source, PointActivityViewIds.second_back, "method 'backClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        PointActivityDetailActivity target = this.target;
        // A null target means this binding was already cleared. The call throws rather than
        // touching the nulled listener views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mActivityRedeem = null;
            target.mActivityImage = null;
            target.mNavContainer = null;
            target.mBrandImageContainer = null;
            target.mActivityBrandImage = null;
            target.mNavBar = null;
            target.mContentView = null;
            target.mScrollView = null;
            // Detaching the listeners drops their captured activity reference. The view fields are
            // nulled afterwards, because calling setOnClickListener on a nulled field would fail.
            redeemView.setOnClickListener(null);
            redeemView = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
