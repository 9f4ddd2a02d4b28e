/*
 * Wraps a coupon redeem request. The caller fills a Params through its setters and passes it,
 * together with the member's access token, to the constructor, which stores both on the
 * BaseParameterBody.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of coupon/redeem_coupon, with the member's access token: the coupon number, the
 * brand and store codes where it is used, and how many units.
 */
public class CouponRedeemBody extends BaseParameterBody<CouponRedeemBody.Params> {

    public CouponRedeemBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private String coupon_no;
        private String brand_code;
        private String store_code;
        private String source_uuid;
        private String transaction_type;
        /**
         * quantity defaults to 0 when setQuantity is not called. String fields that are not set
         * stay null.
         */
        private int quantity;

        public void setCoupon_no(String coupon_no) {
            this.coupon_no = coupon_no;
        }

        public void setBrand_code(String brand_code) {
            this.brand_code = brand_code;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public void setSource_uuid(String source_uuid) {
            this.source_uuid = source_uuid;
        }

        public void setTransaction_type(String transaction_type) {
            this.transaction_type = transaction_type;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
