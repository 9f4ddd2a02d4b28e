/*
 * Builds the login request: account and password are fixed through Params' constructor and wrapped
 * as the request parameter, and no access token is set on the body.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/login: the account (mobile) and password.
 */
public class LoginBody extends BaseParameterBody<LoginBody.Params> {

    public LoginBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String account;
        private String password;

        public Params(String account, String password) {
            this.account = account;
            this.password = password;
        }
    }
}
