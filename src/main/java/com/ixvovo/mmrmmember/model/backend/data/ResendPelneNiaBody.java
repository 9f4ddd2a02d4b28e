package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/resend_member_mobile_verify_code: no parameters, the logged-in member's
 * access token (the server sends a new code to the mobile number waiting for verification).
 */
public class ResendPelneNiaBody extends BaseParameterBody<ResendPelneNiaBody.Params> {

    public ResendPelneNiaBody() {
        setRequestParameter(new Params());
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
    }
}
