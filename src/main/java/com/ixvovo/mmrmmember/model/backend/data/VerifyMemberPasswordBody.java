package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/verify_member_password: the password the member entered in the password
 * check dialog, with the logged-in member's access token.
 */
public class VerifyMemberPasswordBody extends BaseParameterBody<VerifyMemberPasswordBody.Params> {

    public VerifyMemberPasswordBody(String password) {
        Params params = new Params();
        params.password = password;
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String password;
    }
}
