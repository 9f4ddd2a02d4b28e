package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/search_my_mission: the offset of the page, and whether only the missions
 * the member has progress on are wanted (my missions) rather than all the member can take; with
 * the logged-in member's token.
 */
public class SearchMyMissionBody extends BaseParameterBody<SearchMyMissionBody.Params> {

    public SearchMyMissionBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int offset;
        private boolean is_progressing;

        public Params(int offset) {
            this.offset = offset;
        }

        public Params(int offset, boolean is_progressing) {
            this.offset = offset;
            this.is_progressing = is_progressing;
        }
    }
}
