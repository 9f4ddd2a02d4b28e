package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/forget_password: data is the temporary token of this password reset.
 */
public class ForgetPasswordResponse extends BaseResponse<String> {
}
