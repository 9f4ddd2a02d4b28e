/*
 * Builds the request body for one reward's detail. Params carries the member's reward id, and the
 * constructor attaches it together with the member access token.
 */
package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of reward/my_reward_detail: the member's reward id, with the stored member access
 * token.
 */
public class MyRewardDetailBody extends BaseParameterBody<MyRewardDetailBody.Params> {

    public MyRewardDetailBody(Params params) {
        setRequestParameter(params);
        // The token is looked up once here, so it reflects the login state at the time the body is
        // built.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int my_reward_id;

        public void setMy_reward_id(int my_reward_id) {
            this.my_reward_id = my_reward_id;
        }
    }
}
