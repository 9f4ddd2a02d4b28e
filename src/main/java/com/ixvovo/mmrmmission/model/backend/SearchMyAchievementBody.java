package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/my_achievement: the offset of the page; with the logged-in
 * member's token.
 */
public class SearchMyAchievementBody extends BaseParameterBody<SearchMyAchievementBody.Params> {

    public SearchMyAchievementBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int offset;

        public Params(int offset) {
            this.offset = offset;
        }
    }
}
