package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/login.
 */
public class LoginResponse extends BaseResponse<LoginBean> {
}
