package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of coupon_activity/search_coupon_activity.
 */
public class SearchCouponActivityResponse extends BaseResponse<SearchCouponActivityBean> {

    public boolean isEmpty() {
        return getData() == null || getData().getCoupon_activity_ids().isEmpty();
    }

    /**
     * The offset of the next page; equal to the request's offset on the last page.
     */
    public int getNext() {
        return getData() == null ? 0 : getData().getNext();
    }

}
