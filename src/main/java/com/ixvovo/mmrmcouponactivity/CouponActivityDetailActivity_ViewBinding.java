/*
 * Binds the coupon activity detail screen's views to fields of a CouponActivityDetailActivity and
 * wires two click handlers: the redeem view calls redeemClick and the back view calls backClick.
 * The redeem view is both a field and a click source, so it is looked up once with
 * findRequiredView and then cast. The back view is held only by this binding. Both views are kept
 * so unbind can detach their listeners after nulling the target's fields.
 */
package com.ixvovo.mmrmcouponactivity;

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

import generated.res.couponactivity.CouponActivityViewIds;

public class CouponActivityDetailActivity_ViewBinding implements Unbinder {
    public CouponActivityDetailActivity target;

    /**
     * Holds the redeem view so unbind can remove its click listener; the constructor assigns it
     * through a local variable of the same name.
     */
    public View view;

    public View backView;

    public CouponActivityDetailActivity_ViewBinding(CouponActivityDetailActivity target, View source) {
        this.target = target;

        // The description names both the field and the method, so Butter Knife's error for a
        // missing view reports both uses.
        View view = Utils.findRequiredView(source, CouponActivityViewIds.activity_redeem, "field 'mActivityRedeem' and method 'redeemClick'");
        target.mActivityRedeem = Utils.castView(view, CouponActivityViewIds.activity_redeem, "field 'mActivityRedeem'", TextView.class);
        this.view = view;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables
        // clicking after the previous one, so a fast double tap calls redeemClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.redeemClick();
            }
        });
        target.mActivityImage = Utils.findRequiredViewAsType(source, CouponActivityViewIds.activity_detail_image, "field 'mActivityImage'", ImageView.class);
        target.mNavContainer = Utils.findRequiredViewAsType(source, CouponActivityViewIds.activity_detail_nav_container, "field 'mNavContainer'", RelativeLayout.class);
        target.mBrandImageContainer = Utils.findRequiredViewAsType(source, CouponActivityViewIds.brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
        target.mActivityBrandImage = Utils.findRequiredViewAsType(source, CouponActivityViewIds.coupon_brand_image, "field 'mActivityBrandImage'", ImageView.class);
        target.mNavBar = Utils.findRequiredViewAsType(source, CouponActivityViewIds.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
        target.mContentView = Utils.findRequiredViewAsType(source, CouponActivityViewIds.coupon_activity_content_view, "field 'mContentView'", ContentView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, CouponActivityViewIds.activity_detail_scroll_view, "field 'mScrollView'", ImageScrollView.class);
        // The back view has no field on the activity; this binding keeps it only so it can remove
        // the listener in unbind.
        backView = Utils.findRequiredView(source, CouponActivityViewIds.second_back, "method 'backClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        CouponActivityDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mActivityRedeem = null;
        target.mActivityImage = null;
        target.mNavContainer = null;
        target.mBrandImageContainer = null;
        target.mActivityBrandImage = null;
        target.mNavBar = null;
        target.mContentView = null;
        target.mScrollView = null;

        // Removing the listeners stops the anonymous handlers, which capture target, from calling
        // into the activity after unbind.
        view.setOnClickListener(null);
        view = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
