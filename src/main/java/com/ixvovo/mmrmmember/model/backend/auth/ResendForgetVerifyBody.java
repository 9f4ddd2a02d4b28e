package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/resend_forget_password_verify: only the temporary token of the password
 * reset, whose member gets a new verify code.
 */
public class ResendForgetVerifyBody extends BaseParameterBody<ResendForgetVerifyBody.Params> {
    private String temp_token;

    public ResendForgetVerifyBody(String tempToken) {
        setRequestParameter(new Params());
        this.temp_token = tempToken;
    }

    public static class Params {
    }
}
