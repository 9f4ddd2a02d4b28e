package com.ixvovo.mmrmmemberdataapi.model.backend;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/forget_password_sms: the member's account, to whose mobile the server
 * sends a verify code.
 */
public class ForgetPasswordSMSBody extends BaseParameterBody<ForgetPasswordSMSBody.Params> {

    public ForgetPasswordSMSBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String account;

        /**
         * The context is the calling screen's; the body holds only the account.
         */
        public Params(Context context, String account) {
            this.account = account;
        }
    }
}
