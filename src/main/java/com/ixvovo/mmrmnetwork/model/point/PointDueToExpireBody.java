package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of point/point_due_to_expire: the kind of point whose soon-expiring amounts are
 * wanted, with the member's access token.
 */
public class PointDueToExpireBody extends BaseParameterBody<PointDueToExpireBody.Params> {

    public PointDueToExpireBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private int point_id;

        public Params setPoint_id(int point_id) {
            this.point_id = point_id;
            return this;
        }
    }
}
