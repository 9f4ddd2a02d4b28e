/*
 * Builds the paged search request for point activities. Params keeps the offset and the redeem
 * type and brand filters, and the constructor passes them to BaseParameterBody.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of point_activity/search_point_activity: the offset, and the redeem types and
 * brands to filter by.
 */
public class SearchPointActivityBody extends BaseParameterBody<SearchPointActivityBody.Params> {

    public SearchPointActivityBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int offset;
        /**
         * Both filter lists start empty rather than null. A null given to a setter is stored as
         * is, but the getters then answer with a fresh empty list.
         */
        private List<String> redeem_types = new ArrayList<>();
        private List<Integer> brand_ids = new ArrayList<>();

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        /**
         * For a null field the list returned is new on each call, so adding filters to it changes
         * nothing; use the setter instead.
         */
        public List<String> getRedeem_types() {
            return redeem_types == null ? new ArrayList<>() : redeem_types;
        }

        public void setRedeem_types(List<String> redeem_types) {
            this.redeem_types = redeem_types;
        }

        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }
    }
}
