/*
 * Wraps the activity list from the coupon activity endpoint.
 */
package com.ixvovo.mmrmbase.model.backend.couponactivity;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import java.util.List;

/**
 * Response of coupon_activity/coupon_activity_information: the activities asked for.
 */
public class CouponActivityInformationResponse extends BaseResponse<List<CouponActivityInformationBean>> {

    /**
     * Treats a missing list and an empty list alike, so callers need no null check.
     */
    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }

}
