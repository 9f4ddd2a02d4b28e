package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of coupon_activity/redeem_coupon_activity.
 */
public class RedeemCouponActivityResponse extends BaseResponse<RedeemCouponActivityBean> {


}
