/*
 * Wraps the Params into the request parameters when constructed; since the id list starts empty,
 * callers can add ids straight to the list getCoupon_activity_ids returns.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of coupon_activity/coupon_activity_information: the activity ids, and whether the content and meta are wanted.
 */
public class CouponActivityInformationBody extends BaseParameterBody<CouponActivityInformationBody.Params> {

    public CouponActivityInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        /**
         * Starts as an empty list rather than null; the setter can replace it with any list.
         */
        private List<Integer> coupon_activity_ids = new ArrayList<>();
        /**
         * Defaults to false unless setFull_info is called.
         */
        private boolean full_info;

        public List<Integer> getCoupon_activity_ids() {
            return coupon_activity_ids;
        }

        public void setCoupon_activity_ids(List<Integer> coupon_activity_ids) {
            this.coupon_activity_ids = coupon_activity_ids;
        }

        public boolean getFull_info() {
            return full_info;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}
