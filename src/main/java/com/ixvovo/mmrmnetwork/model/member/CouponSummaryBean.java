package com.ixvovo.mmrmnetwork.model.member;

/**
 * The member's coupons within the member summary: how many are valid (not used, not expired).
 */
public class CouponSummaryBean {
    private int valid_coupon_amount;

    public int getValid_coupon_amount() {
        return valid_coupon_amount;
    }
}
