/*
 * Connects a CouponCodeActivity to its layout by looking up seven required views by id and storing
 * them in the activity's fields. The view_type view is also given a click listener that calls the
 * activity's viewTypeClick(). unbind() nulls the fields and removes that listener, and it may run
 * only once per binding.
 */
package com.ixvovo.mmrmmycoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.module.coupon.IdRes;

import me.relex.circleindicator.CircleIndicator;

public class CouponCodeActivity_ViewBinding implements Unbinder {
  public CouponCodeActivity target;

  /**
   * Keeps the clickable view so unbind() can detach its listener after the activity's own field
   * has been cleared.
   */
  public View viewTypeClickView;

  public CouponCodeActivity_ViewBinding(final CouponCodeActivity target, View source) {
    this.target = target;

    target.mBtnClose = Utils.findRequiredViewAsType(source, IdRes.btn_close, "field 'mBtnClose'", ImageView.class);
    target.mCouponCodeBrandImage = Utils.findRequiredViewAsType(source, IdRes.coupon_code_brand_image, "field 'mCouponCodeBrandImage'", ImageView.class);
    // One lookup serves both the field and the click handler; the description names both so that
    // the error thrown when the id is absent says which are affected.
    View viewTypeView = Utils.findRequiredView(source, IdRes.view_type, "field 'mViewTypeText' and method 'viewTypeClick'");
    target.mViewTypeText = Utils.castView(viewTypeView, IdRes.view_type, "field 'mViewTypeText'", TextView.class);
    viewTypeClickView = viewTypeView;
    // The debouncing listener keeps rapid repeated taps from calling viewTypeClick() several times
    // in a row.
    viewTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewTypeClick();
      }
    });
    target.mCouponCodeTitle = Utils.findRequiredViewAsType(source, IdRes.coupon_code_title, "field 'mCouponCodeTitle'", TextView.class);
    target.mCouponCodeDuration = Utils.findRequiredViewAsType(source, IdRes.coupon_code_duration, "field 'mCouponCodeDuration'", TextView.class);
    target.mBarcodePager = Utils.findRequiredViewAsType(source, IdRes.barcode_pager, "field 'mBarcodePager'", ViewPager.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, IdRes.pager_indicator, "field 'mPagerIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    CouponCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mCouponCodeBrandImage = null;
    target.mViewTypeText = null;
    target.mCouponCodeTitle = null;
    target.mCouponCodeDuration = null;
    target.mBarcodePager = null;
    target.mPagerIndicator = null;

    // The listener holds the activity, so removing it stops the view from keeping the activity
    // reachable after unbind.
    viewTypeClickView.setOnClickListener(null);
    viewTypeClickView = null;
  }
}
