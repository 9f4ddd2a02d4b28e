package com.ixvovo.mmrmreward.model.backend;

/**
 * A coupon a reward gives: its coupon id and title.
 */
public class ObtainCouponsBean {
    private int coupon_id;
    private String title;

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
