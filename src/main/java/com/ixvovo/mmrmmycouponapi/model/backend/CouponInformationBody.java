/*
 * Wraps the parameters of a coupon information request. The caller fills a Params through its
 * setters and passes it to the constructor, which stores it with BaseParameterBody's
 * setRequestParameter.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of coupon/coupon_information: the coupons asked for (full_info: with their full
 * texts).
 */
public class CouponInformationBody extends BaseParameterBody<CouponInformationBody.Params> {

    public CouponInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> coupon_ids;
        /**
         * Stays false unless setFull_info(true) is called.
         */
        private boolean full_info;

        public void setCoupon_ids(List<Integer> coupon_ids) {
            this.coupon_ids = coupon_ids;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}
