/*
 * Receives one coupon entry of the member's list. It has no setters or constructor, so its fields
 * change only through deserialization or reflection. Each String getter returns "" in place of
 * null, while the ints and booleans default to 0 and false when absent.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

/**
 * One of the member's coupons in the list: its state ("available", "notyet", "redeemed",
 * "expired", "obsolete", "transferred"), the dates of that state and the coupon it is.
 */
public class MyCouponListBean {
    private int my_coupon_id;
    private int coupon_id;
    private String coupon_no;
    private String status;
    /**
     * amount and duration are kept as the strings received; nothing here parses them as numbers or
     * dates.
     */
    private String amount;
    private String duration;
    private boolean coupon_transferred;
    private boolean funticket;
    private String redeem_url;
    /**
     * Each datetime getter returns "" when its field is absent, so callers test for an empty
     * string instead of null before formatting it.
     */
    private String expired_datetime;
    private String obsolete_datetime;
    private String transferred_datetime;
    private String redeemed_datetime;
    private String transfer_account;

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

    public boolean isCoupon_transferred() {
        return coupon_transferred;
    }

    public boolean isFunticket() {
        return funticket;
    }

    public String getRedeem_url() {
        return redeem_url == null ? "" : redeem_url;
    }

    public String getExpired_datetime() {
        return expired_datetime == null ? "" : expired_datetime;
    }

    public String getObsolete_datetime() {
        return obsolete_datetime == null ? "" : obsolete_datetime;
    }

    public String getTransferred_datetime() {
        return transferred_datetime == null ? "" : transferred_datetime;
    }

    public String getRedeemed_datetime() {
        return redeemed_datetime == null ? "" : redeemed_datetime;
    }

    public String getTransfer_account() {
        return transfer_account == null ? "" : transfer_account;
    }
}
