package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/resend_login_verify: no parameters, the login's temporary token as the
 * access token.
 */
public class ResendLoginVerifyBody extends BaseParameterBody<ResendLoginVerifyBody.Params> {

    public ResendLoginVerifyBody(String tempAccessToken) {
        setRequestParameter(new Params());
        setMemberAccessToken(tempAccessToken);
    }

    public static class Params {
    }
}
