/*
 * Carries the outcome of one redeem as read from the response, with a setter for every field. The
 * list getters turn null into a fresh empty list that is not stored, and getTitle turns null into
 * "", so readers need no null checks, but changes made to a returned list are lost while its field
 * is null.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a redeem: the activity, the member's new coupons (my_coupon_ids), the details (meta) and vouchers, and the points taken.
 */
public class RedeemCouponActivityBean {
    private int coupon_activity_id;
    private String title;
    private List<Integer> my_coupon_ids;
    private List<Integer> coupon_ids;
    private List<Integer> voucher_ids;
    private List<KeyValueBean> meta;
    /**
     * Primitive ints, so a response without point_id or amount leaves them at 0 rather than null,
     * and 0 cannot be told apart from a real zero.
     */
    private int point_id;
    private int amount;

    public int getCoupon_activity_id() {
        return coupon_activity_id;
    }

    public void setCoupon_activity_id(int coupon_activity_id) {
        this.coupon_activity_id = coupon_activity_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Integer> getMy_coupon_ids() {
        return my_coupon_ids == null ? new ArrayList<>() : my_coupon_ids;
    }

    public void setMy_coupon_ids(List<Integer> my_coupon_ids) {
        this.my_coupon_ids = my_coupon_ids;
    }

    public List<Integer> getCoupon_ids() {
        return coupon_ids == null ? new ArrayList<>() : coupon_ids;
    }

    public void setCoupon_ids(List<Integer> coupon_ids) {
        this.coupon_ids = coupon_ids;
    }

    public List<Integer> getVoucher_ids() {
        return voucher_ids == null ? new ArrayList<>() : voucher_ids;
    }

    public void setVoucher_ids(List<Integer> voucher_ids) {
        this.voucher_ids = voucher_ids;
    }

    /**
     * The redeem's details (time, points taken ...), shown on the result screen.
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public int getPoint_id() {
        return point_id;
    }

    public void setPoint_id(int point_id) {
        this.point_id = point_id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }


}
