package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of the my coupon detail request: one of the member's coupons.
 */
public class MyCouponDetailResponse extends BaseResponse<MyCouponDetailBean> {
}
