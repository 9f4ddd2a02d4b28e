package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/update_register_mobile: the registration's new mobile number, with the
 * registration's temporary token as the access token; the server sends a new code there.
 */
public class UpdateRegisterMobileBody extends BaseParameterBody<UpdateRegisterMobileBody.Params> {

    public UpdateRegisterMobileBody(Params params, String tempToken) {
        setRequestParameter(params);
        setMemberAccessToken(tempToken);
    }

    public static class Params {
        private String mobile;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
