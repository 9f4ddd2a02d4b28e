package com.ixvovo.mmrmnetwork.model.mycoupon;

/**
 * One of the member's coupons (my coupon): its own id and the id of the coupon it is.
 */
public class MyCouponDetailBean {
    private int my_coupon_id;
    private int coupon_id;

    public int getMy_coupon_id() {
        return my_coupon_id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }
}
