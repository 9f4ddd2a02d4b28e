package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/register_verify: the verify code, with the registration's temporary
 * token as the access token.
 */
public class RegisterVerifyBody extends BaseParameterBody<RegisterVerifyBody.Params> {

    public RegisterVerifyBody(String tempToken, String verifyCode) {
        Params params = new Params();
        params.verify_code = verifyCode;
        setRequestParameter(params);
        setMemberAccessToken(tempToken);
    }

    public static class Params {
        private String verify_code;
    }
}
