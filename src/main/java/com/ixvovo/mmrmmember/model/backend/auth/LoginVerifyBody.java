package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/login_verify: the verification code, with the temporary token of the
 * login as the access token.
 */
public class LoginVerifyBody extends BaseParameterBody<LoginVerifyBody.Params> {

    public LoginVerifyBody(Params params, String tempAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(tempAccessToken);
    }

    public static class Params {
        private String verify_code;

        public Params(String verifyCode) {
            this.verify_code = verifyCode;
        }
    }
}
