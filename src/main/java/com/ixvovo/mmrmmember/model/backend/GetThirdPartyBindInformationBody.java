/*
 * Builds the request for the member's third-party bindings, which has no parameters and carries
 * the access token read when the body is constructed.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/third_party_bind_information: no parameters, the logged-in member's
 * access token.
 */
public class GetThirdPartyBindInformationBody extends BaseParameterBody<GetThirdPartyBindInformationBody.Params> {

    public GetThirdPartyBindInformationBody() {
        // An empty Params object is set rather than null, so the request parameter is always
        // present.
        setRequestParameter(new Params());
        // The token is read at construction, so the body keeps whatever token was stored at that
        // moment.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
    }
}
