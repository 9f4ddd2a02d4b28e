/*
 * Connects a MyCouponActivity to its layout: it stores the category tabs, the swipe-refresh
 * layout, the coupon list and the more-coupon container in the activity's fields. It sends clicks
 * on the container to moreCouponClick(). unbind() clears the fields and the listener, and it
 * throws if called twice.
 */
package com.ixvovo.mmrmmycoupon;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import app.module.coupon.IdRes;

public class MyCouponActivity_ViewBinding implements Unbinder {
  public MyCouponActivity target;

  public View moreCouponClickView;

  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    target.mCategoryTab = Utils.findRequiredViewAsType(source, IdRes.category_tab, "field 'mCategoryTab'", TabLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, IdRes.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCouponList = Utils.findRequiredViewAsType(source, IdRes.coupon_list, "field 'mCouponList'", RecyclerView.class);
    // The container is found once as a plain View for the listener and cast to LinearLayout for
    // the field; a view of another type makes the cast step throw.
    View moreCouponView = Utils.findRequiredView(source, IdRes.more_coupon_container, "field 'mLaunchCouponContainer' and method 'moreCouponClick'");
    target.mLaunchCouponContainer = Utils.castView(moreCouponView, IdRes.more_coupon_container, "field 'mLaunchCouponContainer'", LinearLayout.class);
    moreCouponClickView = moreCouponView;
    moreCouponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.moreCouponClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryTab = null;
    target.mSwipeRefreshLayout = null;
    target.mCouponList = null;
    target.mLaunchCouponContainer = null;

    // Runs after the fields are cleared because it uses this binding's own reference, which stays
    // valid until the line after it.
    moreCouponClickView.setOnClickListener(null);
    moreCouponClickView = null;
  }
}
