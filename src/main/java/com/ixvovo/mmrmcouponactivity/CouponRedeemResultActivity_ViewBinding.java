/*
 * Binds CouponRedeemResultActivity's form field and attaches click handlers to three title views,
 * which call myCouponClick, couponUseClick and continueRedeemClick on the activity. The title
 * views are kept in fields of this binder rather than the activity, so that unbind can detach
 * their listeners. unbind clears the form field, removes all three listeners, drops the views and
 * may run only once.
 */
package com.ixvovo.mmrmcouponactivity;

import android.view.View;

import butterknife.Unbinder;

import binding.internal.ClickListener;
import binding.internal.ButterKnifeUtils;

import com.ixvovo.wmaformview.FormView;

import lib.app.res.Ids;

public class CouponRedeemResultActivity_ViewBinding implements Unbinder {
  public CouponRedeemResultActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the same applies to the
   * two fields below.
   */
  public View myCouponTitleView;

  public View couponUseTitleView;

  public View redeemTitleView;

  public CouponRedeemResultActivity_ViewBinding(final CouponRedeemResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRedeemResultForm = ButterKnifeUtils.findRequiredViewAsType(source, Ids.redeem_result_form, "field 'mRedeemResultForm'", FormView.class);
    view = ButterKnifeUtils.findRequiredView(source, Ids.redeem_result_title_mycoupon, "method 'myCouponClick'");
    myCouponTitleView = view;
    // doClick is overridden so each tap runs the matching activity method through the captured
    // target.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.myCouponClick();
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, Ids.redeem_result_title_use, "method 'couponUseClick'");
    couponUseTitleView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.couponUseClick();
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, Ids.redeem_result_title_redeem, "method 'continueRedeemClick'");
    redeemTitleView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.continueRedeemClick();
      }
    });
  }

  @Override
  public void unbind() {
    CouponRedeemResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedeemResultForm = null;

    // Detaching the listeners means the views no longer hold anonymous objects that reference the
    // activity through target.
    myCouponTitleView.setOnClickListener(null);
    myCouponTitleView = null;
    couponUseTitleView.setOnClickListener(null);
    couponUseTitleView = null;
    redeemTitleView.setOnClickListener(null);
    redeemTitleView = null;
  }
}
