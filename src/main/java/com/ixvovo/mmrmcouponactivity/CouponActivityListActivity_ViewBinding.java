/*
 * Binds the coupon activity list screen's toolbar, RecyclerView, swipe-refresh layout and
 * expired-coupons view to fields of a CouponActivityListActivity. Clicks on the expired view are
 * routed to expiredClick. The view is kept in a field so unbind can detach its listener as well as
 * null the target's fields. unbind must follow construction and may run only once.
 */
package com.ixvovo.mmrmcouponactivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcouponactivity.widget.CouponListToolbar;

import generated.res.couponactivity.CouponActivityViewIds;

public class CouponActivityListActivity_ViewBinding implements Unbinder {
    public CouponActivityListActivity target;

    public View view;

    public CouponActivityListActivity_ViewBinding(CouponActivityListActivity target, View source) {
        this.target = target;

        target.mCouponactivityListToolbar = Utils.findRequiredViewAsType(source, CouponActivityViewIds.couponactivity_list_toolbar, "field 'mCouponactivityListToolbar'", CouponListToolbar.class);
        target.mCouponactivityList = Utils.findRequiredViewAsType(source, CouponActivityViewIds.couponactivity_list, "field 'mCouponactivityList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, CouponActivityViewIds.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // This view serves as both a field and a click source, so it is found once and then cast
        // to TextView; castView throws if the view is of another class.
        View view = Utils.findRequiredView(source, CouponActivityViewIds.couponactivity_expired, "field 'mCouponExpired' and method 'expiredClick'");
        target.mCouponExpired = Utils.castView(view, CouponActivityViewIds.couponactivity_expired, "field 'mCouponExpired'", TextView.class);
        this.view = view;
        // The debouncing listener drops repeat taps until the main thread re-enables clicks, so a
        // quick double tap does not run expiredClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.expiredClick();
            }
        });
    }

    @Override
    public void unbind() {
        CouponActivityListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCouponactivityListToolbar = null;
        target.mCouponactivityList = null;
        target.mSwipeRefreshLayout = null;
        target.mCouponExpired = null;

        // Detaching the listener stops the handler, which holds target, from calling expiredClick
        // after the fields are cleared.
        view.setOnClickListener(null);
        view = null;
    }
}
