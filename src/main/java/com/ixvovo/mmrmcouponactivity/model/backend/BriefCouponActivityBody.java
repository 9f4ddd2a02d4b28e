/*
 * Sends a request whose parameters are a bare Object, since the endpoint takes none.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of coupon_activity/brief_coupon_activity_type (no parameters).
 */
public class BriefCouponActivityBody extends BaseParameterBody<Object> {

    public BriefCouponActivityBody() {
        setRequestParameter(new Object());
    }
}
