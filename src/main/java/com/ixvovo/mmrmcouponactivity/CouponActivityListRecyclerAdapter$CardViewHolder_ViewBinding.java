/*
 * Wires a CardViewHolder's view fields to the child views of its card item layout by resource id,
 * and clears them again in unbind. The constructor does every lookup at once, casting each view to
 * the type of the field it fills. unbind nulls the same seven fields and may run only once: a
 * second call finds target already null and throws IllegalStateException.
 */
package com.ixvovo.mmrmcouponactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import binding.internal.ButterKnifeUtils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

import lib.app.res.Ids;

public class CouponActivityListRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binder fills; unbind sets it to null, and that null is also the sign
   * that the bindings are gone.
   */
  public CouponActivityListRecyclerAdapter.CardViewHolder target;

  public CouponActivityListRecyclerAdapter$CardViewHolder_ViewBinding(
      CouponActivityListRecyclerAdapter.CardViewHolder target, View source) {
    this.target = target;

    target.mTicketImage = ButterKnifeUtils.findRequiredViewAsType(source, Ids.ticket_image, "field 'mTicketImage'", TicketImageView.class);
    target.mTicketDescription = ButterKnifeUtils.findRequiredViewAsType(source, Ids.ticket_description, "field 'mTicketDescription'", TicketDescriptionView.class);
    target.mBrandImageContainer = ButterKnifeUtils.findRequiredViewAsType(source, Ids.coupon_activity_brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
    target.mBrandImage = ButterKnifeUtils.findRequiredViewAsType(source, Ids.coupon_activity_brand_image, "field 'mBrandImage'", ImageView.class);
    target.mCouponactivityRedeemType = ButterKnifeUtils.findRequiredViewAsType(source, Ids.couponactivity_redeem_type, "field 'mCouponactivityRedeemType'", TextView.class);
    // The root is looked up as a ConstraintLayout here but as a RelativeLayout in the list binder,
    // so each binder matches only its own layout.
    target.mRootLayout = ButterKnifeUtils.findRequiredViewAsType(source, Ids.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mActivityCountdown = ButterKnifeUtils.findRequiredViewAsType(source, Ids.coupon_activity_countdown, "field 'mActivityCountdown'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponActivityListRecyclerAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released; this is what makes any later unbind call fail at the
    // check above.
    this.target = null;

    target.mTicketImage = null;
    target.mTicketDescription = null;
    target.mBrandImageContainer = null;
    target.mBrandImage = null;
    target.mCouponactivityRedeemType = null;
    target.mRootLayout = null;
    target.mActivityCountdown = null;
  }
}
