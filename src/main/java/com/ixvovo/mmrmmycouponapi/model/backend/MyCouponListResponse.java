package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Response of coupon/my_coupon_list: one page of the member's coupons and the offset of the next
 * page (equal to the request's offset on the last page).
 */
public class MyCouponListResponse extends BaseResponse<List<MyCouponListBean>> {
    private int next;

    public int getNext() {
        return next;
    }

    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
