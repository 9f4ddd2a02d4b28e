package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of reward/my_reward_list: the page offset and the list type ("not_refund" or
 * "refund"); the rewards are the logged-in member's, so the body carries the stored member access
 * token.
 */
public class MyRewardListBody extends BaseParameterBody<MyRewardListBody.Params> {

    public MyRewardListBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int offset;
        private String list_type;

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setListType(String listType) {
            this.list_type = listType;
        }
    }
}
