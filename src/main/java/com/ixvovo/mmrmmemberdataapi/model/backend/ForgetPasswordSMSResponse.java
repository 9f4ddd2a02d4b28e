package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/forget_password_sms: data is the temporary token of this password reset.
 */
public class ForgetPasswordSMSResponse extends BaseResponse<String> {
}
