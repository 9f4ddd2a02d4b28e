package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/member_void: no parameters; the account closed is the logged-in member's,
 * so the body carries the stored member access token.
 */
public class MemberVoidBody extends BaseParameterBody<MemberVoidBody.Params> {

    public MemberVoidBody() {
        setRequestParameter(new Params());
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
    }
}
