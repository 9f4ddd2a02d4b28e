/*
 * Connects a MyCouponDetailActivity to its layout by storing twelve required views in its fields.
 * The use and transfer views get debounced click listeners that call useClick() and
 * transferClick(). unbind() takes the target out of the binding first, so a second call throws. It
 * then nulls every field and detaches both listeners, releasing the views' hold on the activity.
 */
package com.ixvovo.mmrmmycoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

import app.module.coupon.IdRes;

public class MyCouponDetailActivity_ViewBinding implements Unbinder {
  public MyCouponDetailActivity target;

  /**
   * These two views are kept only so unbind() can remove their click listeners; each is also
   * stored in the activity as a TextView.
   */
  public View useClickView;
  public View transferClickView;

  public MyCouponDetailActivity_ViewBinding(final MyCouponDetailActivity target, View source) {
    this.target = target;

    target.mCouponImage = Utils.findRequiredViewAsType(source, IdRes.coupon_image, "field 'mCouponImage'", ImageView.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, IdRes.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
    target.mFakeNav = Utils.findRequiredViewAsType(source, IdRes.coupon_fake_nav, "field 'mFakeNav'", RelativeLayout.class);
    target.mSecondBack = Utils.findRequiredViewAsType(source, IdRes.second_back, "field 'mSecondBack'", ImageView.class);
    target.mCouponBrandImageContainer = Utils.findRequiredViewAsType(source, IdRes.coupon_brand_image_mask, "field 'mCouponBrandImageContainer'", MaskableFrameLayout.class);
    target.mCouponBrandImage = Utils.findRequiredViewAsType(source, IdRes.coupon_brand_image, "field 'mCouponBrandImage'", ImageView.class);
    target.mCouponUsingOptionContainer = Utils.findRequiredViewAsType(source, IdRes.coupon_use_container, "field 'mCouponUsingOptionContainer'", LinearLayout.class);
    // If coupon_use is missing the lookup throws, with a message naming both the field and the
    // click method that depend on it.
    View useView = Utils.findRequiredView(source, IdRes.coupon_use, "field 'mCouponUse' and method 'useClick'");
    target.mCouponUse = Utils.castView(useView, IdRes.coupon_use, "field 'mCouponUse'", TextView.class);
    useClickView = useView;
    useView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.useClick();
      }
    });
    // Set up in the same way as the use view, but its listener calls transferClick().
    View transferView = Utils.findRequiredView(source, IdRes.coupon_transfer, "field 'mCouponTransfer' and method 'transferClick'");
    target.mCouponTransfer = Utils.castView(transferView, IdRes.coupon_transfer, "field 'mCouponTransfer'", TextView.class);
    transferClickView = transferView;
    transferView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.transferClick();
      }
    });
    // Looked up without a type argument, so any view type in the layout is accepted for the
    // divider field.
    target.mBottomButtonDivider = Utils.findRequiredView(source, IdRes.coupon_bottom_button_divider, "field 'mBottomButtonDivider'");
    target.mScrollView = Utils.findRequiredViewAsType(source, IdRes.coupon_scroll_view, "field 'mScrollView'", ImageScrollView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, IdRes.coupon_content_view, "field 'mContentView'", ContentView.class);
  }

  @Override
  public void unbind() {
    MyCouponDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponImage = null;
    target.mNavBar = null;
    target.mFakeNav = null;
    target.mSecondBack = null;
    target.mCouponBrandImageContainer = null;
    target.mCouponBrandImage = null;
    target.mCouponUsingOptionContainer = null;
    target.mCouponUse = null;
    target.mCouponTransfer = null;
    target.mBottomButtonDivider = null;
    target.mScrollView = null;
    target.mContentView = null;

    // Both listeners are detached separately, since each view received its own anonymous listener
    // in the constructor.
    useClickView.setOnClickListener(null);
    useClickView = null;
    transferClickView.setOnClickListener(null);
    transferClickView = null;
  }
}
