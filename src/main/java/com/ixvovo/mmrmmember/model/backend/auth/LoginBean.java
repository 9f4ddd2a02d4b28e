package com.ixvovo.mmrmmember.model.backend.auth;

/**
 * Data of member/login: the member access token, or, when the login still needs a verification
 * code (need_verify), the temporary token that member/login_verify takes.
 */
public class LoginBean {
    private String access_token;
    private boolean need_verify;
    private String temp_access_token;

    public String getAccess_token() {
        return access_token == null ? "" : access_token;
    }

    public boolean isNeed_verify() {
        return need_verify;
    }

    public String getTemp_access_token() {
        return temp_access_token == null ? "" : temp_access_token;
    }
}
