package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import java.util.List;

/**
 * Response of coupon_activity/brief_coupon_activity_type: the redeem types that have activities.
 */
public class BriefCouponActivityTypeResponse extends BaseResponse<List<BriefCouponActivityTypeBean>> {

    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }

}
