package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/update_member_mobile: the new mobile number and the member's password,
 * with the logged-in member's access token.
 */
public class UpdateMemberMobileBody extends BaseParameterBody<UpdateMemberMobileBody.Params> {

    public UpdateMemberMobileBody(String mobile, String password) {
        Params params = new Params();
        params.mobile = mobile;
        params.password = password;
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String mobile;
        private String password;
    }
}
