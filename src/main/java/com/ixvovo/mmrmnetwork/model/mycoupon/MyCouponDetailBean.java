package com.ixvovo.mmrmnetwork.model.mycoupon;

/**
 * One of the member's coupons (my coupon): its own id and the id of the coupon it is, its number,
 * state ("available", "notyet", "redeemed", "expired", "obsolete", "transferred"), amount and
 * usable duration.
 */
public class MyCouponDetailBean {
    private int my_coupon_id;
    private int coupon_id;
    private String coupon_no;
    private String status;
    private String amount;
    private String duration;
    private boolean funticket;
    private String redeem_url;

    public int getMy_coupon_id() {
        return my_coupon_id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_no() {
        return coupon_no == null ? "" : coupon_no;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public boolean isFunticket() {
        return funticket;
    }

    public String getRedeem_url() {
        return redeem_url == null ? "" : redeem_url;
    }
}
