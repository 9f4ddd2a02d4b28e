/*
 * Looks up each view field of CouponDetailActivity by resource id in the source view while it is
 * constructed, casting each view to the field's declared type, and nulls those fields again in
 * unbind. The activity can use its fields between those two calls. unbind may run at most once,
 * because it throws IllegalStateException once target has been cleared, and it must run only after
 * construction has filled the fields.
 */
package com.ixvovo.mmrmcouponactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import binding.internal.ButterKnifeUtils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

import lib.app.res.Ids;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  public CouponDetailActivity target;

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    target.mCouponImage = ButterKnifeUtils.findRequiredViewAsType(source, Ids.coupon_detail_image, "field 'mCouponImage'", ImageView.class);
    target.mNavContainer = ButterKnifeUtils.findRequiredViewAsType(source, Ids.coupon_detail_nav_container, "field 'mNavContainer'", RelativeLayout.class);
    target.mSecondBack = ButterKnifeUtils.findRequiredViewAsType(source, Ids.second_back, "field 'mSecondBack'", ImageView.class);
    // The brand image and its MaskableFrameLayout container are bound as separate fields, so the
    // activity can reach either one directly.
    target.mBrandImageContainer = ButterKnifeUtils.findRequiredViewAsType(source, Ids.coupon_detail_brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
    target.mCouponBrandImage = ButterKnifeUtils.findRequiredViewAsType(source, Ids.coupon_detail_brand_image, "field 'mCouponBrandImage'", ImageView.class);
    target.mNavBar = ButterKnifeUtils.findRequiredViewAsType(source, Ids.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
    target.mScrollView = ButterKnifeUtils.findRequiredViewAsType(source, Ids.coupon_detail_scroll_view, "field 'mScrollView'", ImageScrollView.class);
    target.mContentView = ButterKnifeUtils.findRequiredViewAsType(source, Ids.coupon_detail_content_view, "field 'mContentView'", ContentView.class);
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later unbind fails at the check above.
    this.target = null;

    target.mCouponImage = null;
    target.mNavContainer = null;
    target.mSecondBack = null;
    target.mBrandImageContainer = null;
    target.mCouponBrandImage = null;
    target.mNavBar = null;
    target.mScrollView = null;
    target.mContentView = null;
  }
}
