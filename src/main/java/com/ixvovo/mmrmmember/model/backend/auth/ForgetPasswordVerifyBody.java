package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/forget_password_verify: the verify code the member received, with the
 * temporary token of the password reset (outside request_parameter, as temp_token).
 */
public class ForgetPasswordVerifyBody extends BaseParameterBody<ForgetPasswordVerifyBody.Params> {
    private String temp_token;

    public ForgetPasswordVerifyBody(Params params, String tempToken) {
        setRequestParameter(params);
        this.temp_token = tempToken;
    }

    public static class Params {
        private String verify_code;

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }
    }
}
