package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Response of the coupon information request: the coupons asked for.
 */
public class CouponInformationResponse extends BaseResponse<List<CouponInformationBean>> {

    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
