package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/reset_password: the new password, with the temporary token of a
 * verified password reset.
 */
public class ResetPasswordBody extends BaseParameterBody<ResetPasswordBody.Params> {
    private String temp_token;

    public ResetPasswordBody(String tempToken, String password) {
        setRequestParameter(new Params(password));
        this.temp_token = tempToken;
    }

    public static class Params {
        private String password;

        public Params(String password) {
            this.password = password;
        }
    }
}
