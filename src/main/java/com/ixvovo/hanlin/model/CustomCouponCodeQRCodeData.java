package com.ixvovo.hanlin.model;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.List;

/**
 * What the coupon code screen's QR code encodes (as JSON): the coupon number and the member's
 * card numbers.
 */
public class CustomCouponCodeQRCodeData {
    private String coupon_no;
    private List<KeyValueBean> card_info;

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public void setCard_info(List<KeyValueBean> card_info) {
        this.card_info = card_info;
    }
}
