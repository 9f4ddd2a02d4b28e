package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/resend_register_verify: no parameters, the registration's temporary token
 * as the access token.
 */
public class ResendRegisterVerifyBody extends BaseParameterBody<ResendRegisterVerifyBody.Params> {

    public ResendRegisterVerifyBody(String tempToken) {
        setRequestParameter(new Params());
        setMemberAccessToken(tempToken);
    }

    public static class Params {
    }
}
