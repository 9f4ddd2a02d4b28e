/*
 * Sends one coupon id as the request parameter through BaseParameterBody. Unlike the member
 * bodies, the constructor adds no member access token.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of store/search_coupon_available_store: the coupon whose stores are wanted.
 */
public class SearchCouponAvailableStoreBody extends BaseParameterBody<SearchCouponAvailableStoreBody.Params> {

    public SearchCouponAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        /**
         * Stays 0 until setCoupon_id is called.
         */
        private int coupon_id;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }
    }
}
