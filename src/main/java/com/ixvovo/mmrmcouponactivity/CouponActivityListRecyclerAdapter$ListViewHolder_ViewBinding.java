/*
 * Binds the five view fields of a ListViewHolder to the children of its list item layout, and
 * releases them in unbind. Unlike the card binding it has no brand image views, and its root is
 * looked up as a RelativeLayout. unbind may be called once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.ixvovo.mmrmcouponactivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.internal.ButterKnifeUtils;

import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

import lib.app.res.Ids;

public class CouponActivityListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public CouponActivityListRecyclerAdapter.ListViewHolder target;

  public CouponActivityListRecyclerAdapter$ListViewHolder_ViewBinding(
      CouponActivityListRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.mTicketImage = ButterKnifeUtils.findRequiredViewAsType(source, Ids.ticket_image, "field 'mTicketImage'", TicketImageView.class);
    target.mTicketDescription = ButterKnifeUtils.findRequiredViewAsType(source, Ids.ticket_description, "field 'mTicketDescription'", TicketDescriptionView.class);
    target.mCouponactivityRedeemType = ButterKnifeUtils.findRequiredViewAsType(source, Ids.couponactivity_redeem_type, "field 'mCouponactivityRedeemType'", TextView.class);
    // Must match the RelativeLayout type declared for mRootLayout in ListViewHolder.
    target.mRootLayout = ButterKnifeUtils.findRequiredViewAsType(source, Ids.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mActivityCountdown = ButterKnifeUtils.findRequiredViewAsType(source, Ids.coupon_activity_countdown, "field 'mActivityCountdown'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponActivityListRecyclerAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of silently clearing fields
    // twice.
    this.target = null;

    target.mTicketImage = null;
    target.mTicketDescription = null;
    target.mCouponactivityRedeemType = null;
    target.mRootLayout = null;
    target.mActivityCountdown = null;
  }
}
