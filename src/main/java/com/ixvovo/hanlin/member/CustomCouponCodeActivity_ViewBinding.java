/*
 * Extends the coupon-code screen binding with one extra view, a logo ImageView, bound into a
 * CustomCouponCodeActivity. The parent constructor binds its own fields before the logo is looked
 * up. unbind clears the logo first and then hands over to the parent's unbind.
 */
package com.ixvovo.hanlin.member;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.hanlin.app.R;
import com.ixvovo.mmrmmycoupon.CouponCodeActivity_ViewBinding;

/**
 * CustomCouponCodeActivity 我的票券
 */

public class CustomCouponCodeActivity_ViewBinding extends CouponCodeActivity_ViewBinding {
  public CustomCouponCodeActivity couponTarget;

  public CustomCouponCodeActivity_ViewBinding(CustomCouponCodeActivity couponTarget, View source) {
    super(couponTarget, source);
    this.couponTarget = couponTarget;

    couponTarget.mLogoImage = Utils.findRequiredViewAsType(source,R.id.logo_anim, "field 'mLogoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomCouponCodeActivity target = couponTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    couponTarget = null;

    target.mLogoImage = null;
    // Runs only after the null check above, so a repeated call throws before reaching the parent.
    super.unbind();
  }
}
