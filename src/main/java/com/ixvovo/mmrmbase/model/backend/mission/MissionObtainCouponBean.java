package com.ixvovo.mmrmbase.model.backend.mission;

/**
 * One coupon a mission task or milestone reward gives: the coupon and its amount.
 */
public class MissionObtainCouponBean {
    private int coupon_id;
    private String amount;

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
