package com.ixvovo.mmrmmycouponapi.model.local;

/**
 * What a coupon's QR code encodes (as JSON): the coupon number.
 */
public class CouponCodeQRCodeData {
    private String coupon_no;

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }
}
