/*
 * Wraps a caller-built Params holding member_profile into the profile update request, adding the
 * member access token that MemberHelper holds when the body is constructed.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

/**
 * Request body of member/update_member_profile: the profile fields that changed (member_profile),
 * with the logged-in member's access token.
 */
public class UpdateMemberProfileBody extends BaseParameterBody<UpdateMemberProfileBody.Params> {

    public UpdateMemberProfileBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    /**
     * The caller fills Params through setMember_profile before passing it to the constructor; if
     * that setter is never called, member_profile stays null.
     */
    public static class Params {
        private MemberProfileDataBean member_profile;

        public void setMember_profile(MemberProfileDataBean member_profile) {
            this.member_profile = member_profile;
        }
    }
}
