package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of coupon/my_coupon_list, with the member's access token: the coupons of one state
 * ("valid", "invalid", "transferred") from an offset.
 */
public class MyCouponListBody extends BaseParameterBody<MyCouponListBody.Params> {

    public MyCouponListBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private String type;
        private int offset;

        public void setType(String type) {
            this.type = type;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
