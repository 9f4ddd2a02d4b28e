/*
 * Builds the request body for redeeming one point activity. Params carries the activity id and,
 * for a redeem_code activity, the code. The constructor sets both the parameters and the member
 * access token.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of point_activity/redeem_point_activity: the activity and, for a redeem_code
 * activity, the code; with the logged-in member's token.
 */
public class RedeemPointActivityBody extends BaseParameterBody<RedeemPointActivityBody.Params> {

    public RedeemPointActivityBody(Params params) {
        setRequestParameter(params);
        // The token is read from stored member data once, when the body is built. A body built
        // before login or after logout keeps whatever that lookup returned at that moment.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int point_activity_id;
        private String redeem_code;

        public void setPoint_activity_id(int point_activity_id) {
            this.point_activity_id = point_activity_id;
        }

        public void setRedeem_code(String redeem_code) {
            this.redeem_code = redeem_code;
        }
    }
}
