package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/member_card: no parameters; the card is the logged-in member's, so the
 * body carries the stored member access token.
 */
public class GetMemberCardBody extends BaseParameterBody<GetMemberCardBody.Params> {

    public GetMemberCardBody() {
        setRequestParameter(new Params());
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
    }
}
