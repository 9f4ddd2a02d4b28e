package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/member_profile: no parameters, the member's access token.
 */
public class GetMemberProfileBody extends BaseParameterBody<GetMemberProfileBody.Params> {

    public GetMemberProfileBody(String memberAccessToken) {
        setRequestParameter(new Params());
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
    }
}
