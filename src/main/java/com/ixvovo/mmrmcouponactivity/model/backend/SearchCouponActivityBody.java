/*
 * Wraps the Params into the request parameters when constructed. Each filter list starts empty
 * rather than null, and the getters hand back the live lists, so callers can fill filters in place
 * with add instead of building new lists and calling the setters.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of coupon_activity/search_coupon_activity: offset, redeem types, brands and point ids to filter by.
 */
public class SearchCouponActivityBody extends BaseParameterBody<SearchCouponActivityBody.Params> {

    public SearchCouponActivityBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        /**
         * Paging position; to fetch the following page, set it from the previous response's
         * getNext.
         */
        private int offset;
        private List<String> redeem_types = new ArrayList<>();
        private List<Integer> brand_ids = new ArrayList<>();
        private List<Integer> point_ids = new ArrayList<>();
        /**
         * Internal point ids go in point_ids and external ones here, the same split
         * BriefCouponActivityTypeBean uses.
         */
        private List<Integer> external_point_ids = new ArrayList<>();

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public List<String> getRedeem_types() {
            return redeem_types;
        }

        public void setRedeem_types(List<String> redeem_types) {
            this.redeem_types = redeem_types;
        }

        public List<Integer> getBrand_ids() {
            return brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public List<Integer> getPoint_ids() {
            return point_ids;
        }

        public void setPoint_ids(List<Integer> point_ids) {
            this.point_ids = point_ids;
        }

        public List<Integer> getExternal_point_ids() {
            return external_point_ids;
        }

        public void setExternal_point_ids(List<Integer> external_point_ids) {
            this.external_point_ids = external_point_ids;
        }
    }
}
