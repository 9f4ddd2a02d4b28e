package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of coupon_activity/redeem_coupon_activity, with the member's access token: the activity, the point it is paid with (point_id or external_point_id) or the redeem code.
 */
public class RedeemCouponActivityBody extends BaseParameterBody<RedeemCouponActivityBody.Params> {

    /**
     * A redeem is the member's: the logged-in member's access token goes with it.
     */
    public RedeemCouponActivityBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int coupon_activity_id;
        private Integer point_id;
        private Integer external_point_id;
        private String redeem_code;

        public int getCoupon_activity_id() {
            return coupon_activity_id;
        }

        public void setCoupon_activity_id(int coupon_activity_id) {
            this.coupon_activity_id = coupon_activity_id;
        }

        public Integer getPoint_id() {
            return point_id;
        }

        public void setPoint_id(Integer point_id) {
            this.point_id = point_id;
        }

        public Integer getExternal_point_id() {
            return external_point_id;
        }

        public void setExternal_point_id(Integer external_point_id) {
            this.external_point_id = external_point_id;
        }

        public String getRedeem_code() {
            return redeem_code;
        }

        public void setRedeem_code(String redeem_code) {
            this.redeem_code = redeem_code;
        }
    }
}
