/*
 * Connects MyRewardDetailActivity's view fields to views found by id in a source view, and sends
 * taps on the redeem button to the activity's btnRedeem method. unbind reverses this by clearing
 * every bound field and the button's listener; a second call throws.
 */
package com.ixvovo.mmrmreward;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import d.p.z.id;

public class MyRewardDetailActivity_ViewBinding implements Unbinder {
  public MyRewardDetailActivity activity;

  public View btnRedeemView;

  public MyRewardDetailActivity_ViewBinding(MyRewardDetailActivity activity, View source) {
    this.activity = activity;
    activity.mRewardTitle = Utils.findRequiredViewAsType(source, id.reward_title, "field 'mRewardTitle'", TextView.class);
    activity.mRewardSubtitle = Utils.findRequiredViewAsType(source, id.reward_subtitle, "field 'mRewardSubtitle'", TextView.class);
    activity.mRewardForm = Utils.findRequiredViewAsType(source, id.reward_form, "field 'mRewardForm'", FormView.class);
    activity.mCouponInfoForm = Utils.findRequiredViewAsType(source, id.coupon_info_form, "field 'mCouponInfoForm'", FormView.class);
    activity.mPointInfoForm = Utils.findRequiredViewAsType(source, id.point_info_form, "field 'mPointInfoForm'", FormView.class);
    activity.mRemarkForm = Utils.findRequiredViewAsType(source, id.remark_form, "field 'mRemarkForm'", FormView.class);
    // The button is looked up once as a plain View so it can serve both the field (after a cast to
    // TextView) and the click listener; a missing view throws with a message naming both the field
    // and the method.
    View view = Utils.findRequiredView(source, id.btn_redeem, "field 'mBtnRedeem' and method 'btnRedeem'");
    activity.mBtnRedeem = Utils.castView(view, id.btn_redeem, "field 'mBtnRedeem'", TextView.class);
    // Kept so unbind can still remove the listener after the activity reference is cleared.
    btnRedeemView = view;
    // Debounced: ButterKnife ignores further taps until the main thread has reset its flag after
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.btnRedeem();
      }
    });
  }

  @Override
  public void unbind() {
    MyRewardDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes any later unbind fail at the check above.
    this.activity = null;
    activity.mRewardTitle = null;
    activity.mRewardSubtitle = null;
    activity.mRewardForm = null;
    activity.mCouponInfoForm = null;
    activity.mPointInfoForm = null;
    activity.mRemarkForm = null;
    activity.mBtnRedeem = null;
    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;
  }
}
