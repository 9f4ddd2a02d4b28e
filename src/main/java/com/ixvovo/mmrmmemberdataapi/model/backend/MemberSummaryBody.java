package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/member_summary: no parameters, the member's access token.
 */
public class MemberSummaryBody extends BaseParameterBody<MemberSummaryBody.Params> {

    public MemberSummaryBody(String memberAccessToken) {
        setRequestParameter(new Params());
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
    }
}
